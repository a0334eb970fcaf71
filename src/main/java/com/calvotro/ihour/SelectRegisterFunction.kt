/*
 * Function-reference object that registers an OnTimeout clause with a select. A non-positive
 * timeout selects the clause at once during registration; otherwise OnTimeoutRunnable is scheduled
 * after timeMillis and the handle is tied to the select's completion. REGISTER is the shared
 * instance.
 */
package com.calvotro.ihour

import kotlin.Unit
class SelectRegisterFunction(
    arity: Int, owner: Class<*>, name: String, signature: String, flags: Int
) : FunctionReferenceImpl(
    arity, owner, name, signature, flags
), Callback3 {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        val timeout = p1 as OnTimeout
        val select = p2 as SelectInstance<*>
        val timeMillis = timeout.timeMillis
        // A timeMillis of 0 or -5 takes this branch, so nothing is scheduled.
        if (timeMillis <= 0L) {
            select.selectInRegistrationPhase(Unit)
        } else {
            val action = OnTimeoutRunnable(select, timeout)
            // The select must be a SelectImplementation here, or this cast throws
            // ClassCastException.
            select as SelectImplementation<*>
            val context = select.context
            // Prefer the delay of the context's dispatcher, else the default one
            val delay = context.get(ContinuationInterceptor.Key) as? DelayedScheduler
            // Disposing the handle when the select completes drops the pending timeout if another
            // clause wins first.
            select.disposeOnCompletion((delay ?: mainDispatcher).invokeOnTimeout(timeMillis, action, context))
        }
        return Unit
    }
    companion object {
        @JvmField
        val REGISTER = SelectRegisterFunction(
            arity = 3,
            owner = OnTimeout::class.java,
            name = "register",
            signature = "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V",
            flags = 0
        )
    }

}
