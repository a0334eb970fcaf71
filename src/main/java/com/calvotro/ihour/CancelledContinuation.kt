/*
 * Exception state for a cancelled continuation, where a null cause is replaced by a
 * CancellationException naming the continuation. The _resumed flag is changed only through
 * resumedUpdater, which finds the field by the name "_resumed" at runtime.
 */
package com.calvotro.ihour

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation

internal class CancelledContinuation(
    continuation: Continuation<*>,
    cause: Throwable?,
    handled: Boolean
) : ExceptionState(
    cause ?: CancellationException("Continuation $continuation was cancelled normally"),
    handled
) {
    @Volatile
    private var _resumed = 0
    companion object {
        @JvmField
        val resumedUpdater: AtomicIntegerFieldUpdater<CancelledContinuation> =
            AtomicIntegerFieldUpdater.newUpdater(
                CancelledContinuation::class.java, "_resumed")
    }
}
