/*
 * Cancel handle from DelayedScheduler.scheduleDelayed; as a fun interface it can be written as a
 * lambda.
 */
package com.calvotro.ihour

fun interface DelayedHandle {
    fun cancel()
}
