package com.calvotro.ihour

class SubscriptionContinuation(
    private val delegate: SubscribedFlowCollector<Any?>,
    completion: ContinuationBase?
) : ContinuationBase(completion) {
    @JvmField
    var collector: SubscribedFlowCollector<*>? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var flowState: ContextHolder? = null

    /**
     * Stores the value to resume with; onSubscription gets this same object back.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of the label and re-enters the suspending call
        label = label or Integer.MIN_VALUE
        return delegate.onSubscription(this)
    }
}
