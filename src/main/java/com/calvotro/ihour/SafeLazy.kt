/*
 * Lazily computed value whose state sits in q, where the marker ArrayConverter.B means not yet
 * computed. The getter runs the initializer and publishes the result with a compare-and-set
 * through valueUpdater.
 */
package com.calvotro.ihour

import kotlin.Lazy
import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class SafeLazy<T> : ValueProvider<T>, Serializable {
    @JvmField
    @Volatile
    var initializer: Producer<out T>? = null

    // Updated through valueUpdater, which finds this field by its name.
    @JvmField
    @Volatile
    var q: Any? = null

    /**
     * Always throws, so instances come only from the Int constructor.
     */
    constructor() {
        throw NullPointerException()
    }

    // Leaves both fields unset.
    constructor(ignored: Int)

    override val value: T
        get() {
            var value = q
            if (value !== ArrayConverter.B) {
                @Suppress("UNCHECKED_CAST")
                return value as T
            }

            val initializerValue = initializer

            if (initializerValue != null) {
                val newValue = initializerValue.invoke()
                // If another thread stored a value first, that value is returned and this thread's
                // result is dropped, so the initializer may run more than once but only one result
                // is kept.
                while (!valueUpdater.compareAndSet(this, ArrayConverter.B, newValue)) {
                    value = this.q
                    if (value !== ArrayConverter.B) {
                        @Suppress("UNCHECKED_CAST")
                        return value as T
                    }
                }
                // After a successful store the initializer reference is released.
                initializer = null
                return newValue
            }

            @Suppress("UNCHECKED_CAST")
            return this.q as T
        }

    override fun toString(): String =
        if (q !== ArrayConverter.B) value.toString() else "Lazy value not initialized yet."

    companion object {
        @JvmField
        val valueUpdater =
            AtomicReferenceFieldUpdater.newUpdater(
                SafeLazy::class.java,
                Any::class.java,
                "q"
            )
    }
}
