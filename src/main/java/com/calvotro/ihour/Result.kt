/*
 * Wraps a thrown exception in a serializable Failure, and lets callers extract that exception from
 * any value.
 */
package com.calvotro.ihour

import java.io.Serializable

class Result<out T> : Serializable {
    companion object{
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? =
                if (value is Failure) value.exception else null
    }

    class Failure(
            @JvmField val exception: Throwable
    ) : Serializable {
        /**
         * Two failures are equal when their exceptions are equal, and they hash alike.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
