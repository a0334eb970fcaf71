/*
 * Checks, one element at a time during a fold over an emission's coroutine context, that a flow
 * emits from the coroutine that collects it. Each element other than the Job must be the same
 * instance as the collector's element under its key. The Job element must lead, through scoped
 * coroutines, to the collector's Job.
 */
package com.calvotro.ihour

class FlowContextCheck(
    val owner: ContextHolder<*>
) : Function2<Int, ContextElement, Int> {

    override fun invoke(previous: Int, element: ContextElement): Int {
        val key = element.key
        val collectorJob = owner.collectContext[key]
        val emissionParentJob = when (key) {
            Job -> {
                val collector = collectorJob as Job?
                // Walk up through scoped coroutines to the job that owns the emission
                var job = element as Job?
                while (job != null && job !== collector && job is ScopedCoroutine) {
                    job = job.parent
                }
                job
            }
            // A differing element marks the whole context as changed
            else -> return if (element !== collectorJob) Int.MIN_VALUE else previous + 1
        }
        if (emissionParentJob !== collectorJob) {
            error(
                "Flow invariant is violated:\n" +
                        "\t\tEmission from another coroutine is detected.\n" +
                        "\t\tChild of $emissionParentJob, expected child of $collectorJob.\n" +
                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
            )
        }
        // The count grows only for elements the collector also holds, so a null collector Job adds
        // nothing. Each later step adds at most one, so an Int.MIN_VALUE from a mismatch keeps the
        // total negative.
        return if (collectorJob == null) previous else previous + 1
    }
}
