/*
 * Wraps the outcome of a channel operation in value, which holds an element or a Failed or Closed
 * marker. Equality, hashing and text all go through value, and toString prints a Closed marker as
 * itself but wraps anything else, a plain Failed included, as Value(...).
 */
package com.calvotro.ihour

class ChannelResult<out T>(val value: Any?) {

    open class Failed {
        override fun toString(): String = "Failed"
    }

    class Closed(val cause: Throwable?) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        override fun hashCode(): Int = cause?.hashCode() ?: 0
        override fun toString(): String = "Closed($cause)"
    }

    override fun equals(other: Any?): Boolean = other is ChannelResult<*> && value == other.value
    override fun hashCode(): Int = value?.hashCode() ?: 0
    override fun toString(): String = when (value) {
        is Closed -> value.toString()
        else -> "Value($value)"
    }
}
