/*
 * Picks the scheduler that timeouts use: DefaultExecutor, unless the system property
 * kotlinx.coroutines.main.delay reads true and the loaded main dispatcher is a DelayedScheduler. A
 * SecurityException counts as unset.
 */
@file:JvmName("MainDispatcherProvider")

package com.calvotro.ihour

@JvmField
val mainDispatcher: DelayedScheduler = run {
    val property = try {
        System.getProperty("kotlinx.coroutines.main.delay")
    } catch (e: SecurityException) {
        null
    }
    if (property == null || !property.toBoolean()) {
        DefaultExecutor
    } else {
        val main = MainDispatcherLoader.dispatcher
        if (main !is DelayedScheduler) DefaultExecutor else main
    }
}
