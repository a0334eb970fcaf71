/*
 * Schedules a DelayedTask after a delay in a KeyedContext, returning a DelayedHandle, and
 * registers Cancellables.
 */
package com.calvotro.ihour

interface DelayedScheduler {
    fun scheduleDelayed(
        delay: Long,
        compute: DelayedTask,
        context: KeyedContext
    ): DelayedHandle

    fun registerCancellable(
        cancellable: Cancellable
    )
}
