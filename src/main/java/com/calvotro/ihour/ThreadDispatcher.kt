/*
 * Dispatcher base whose delayed resumes go to a shared default delay unless overridden.
 */
package com.calvotro.ihour

abstract class ThreadDispatcher : DispatcherBase() {
    open fun scheduleResumeAfterDelay(timeMillis: Long, continuation: ScheduledDispatcher.Resumer) {
        Delays.defaultDelay.scheduleResume(timeMillis, continuation)
    }

    abstract fun getThread(): Thread?
}
