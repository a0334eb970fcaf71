package com.calvotro.ihour

/**
 * The focus theme values, keyed "focus.<theme>.<namespace>" with the variants ".dark", ".ls",
 * ".dark.ls" and ".default"; [ThemeResources.resolveValue] reads it. Values are numbers, booleans,
 * strings (colours, drawable and font names) or arrays of numbers.
 */
object ThemeCache {
    @JvmField
    val cache: HashMap<String, Any> = HashMap()
}
