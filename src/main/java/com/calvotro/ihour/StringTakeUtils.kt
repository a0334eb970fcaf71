/*
 * Returns the first count characters of a string, or the whole string when it is shorter.
 */
package com.calvotro.ihour

open class StringTakeUtils {

    companion object {
        @JvmStatic
        fun takeChars(count: Int, text: String): String {
            require(count >= 0) { "Requested character count $count is less than zero." }
            val length = text.length
            // Count is clamped to the length, so 10 on "abc" gives "abc"; a negative count already
            // failed the require above.
            val endIndex = if (count > length) length else count
            return text.substring(0, endIndex)
        }
    }
}
