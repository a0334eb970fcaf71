/*
 * Job node linking a child job: invoking it tells childJob its parent cancelled, and
 * childCancelled defers to job.
 */
package com.calvotro.ihour

internal class ChildHandleNode(
        @JvmField val childJob: ChildJob
) : JobNode(), ChildHandle {

    override fun invoke(cause: Throwable?) {
        childJob.parentCancelled(job)
    }
    override fun childCancelled(cause: Throwable): Boolean = job.childCancelled(cause)
}
