/*
 * Adapts a java.util.Random supplied by subclasses to NotificationConfig's random-number methods.
 */
package com.calvotro.ihour

import java.util.Random

abstract class RandomBase : NotificationConfig() {
    abstract val random: Random

    final override fun nextBits(bitCount: Int): Int {
        // Keeps the top bitCount bits. The mask is -1 for a positive count and 0 for zero, so a
        // count of 0 yields 0 even though ushr 32 shifts by nothing.
        return (random.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
    }

    final override fun nextRawInt(): Int {
        return random.nextInt()
    }

    fun nextIntBounded(i: Int): Int {
        return random.nextInt(i)
    }
}
