/*
 * Schedules delayed tasks by passing every call to MainDispatcherProvider's main dispatcher.
 */
package com.calvotro.ihour

abstract class AbstractResolver : MainDispatcher(), DelayedScheduler {
    override fun scheduleDelayed(timeMillis: Long, block: DelayedTask, context: KeyedContext): DelayedHandle = MainDispatcherProvider.mainDispatcher.scheduleDelayed(timeMillis, block, context)

}
