/*
 * A hand-written suspend state machine. The first resume runs block with receiver and this
 * continuation, and the next resume returns the result it gets.
 */
package com.calvotro.ihour

import kotlin.coroutines.Continuation

class SuspendBlockContinuation(completion: Continuation<Any?>?,
                               val receiver: Continuation<Any?>,
                               val block: (Continuation<Any?>, Continuation<Any?>) -> Any?) : SuspendLambdaBase(completion) {
    var label = 0

    /**
     * For example, label 0 runs block, label 1 returns the resumed value, and any later call
     * raises an error.
     */
    override fun invokeSuspend(result: Any?): Any? = when (label) {
        0 -> {
            label = 1
            result.throwOnFailure()
            block(receiver, this)
        }
        1 -> {
            label = 2
            result.throwOnFailure()
            result
        }
        else -> error("This coroutine had already completed")
    }
}
