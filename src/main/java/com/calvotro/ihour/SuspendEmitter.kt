/*
 * Source of values that suspends while emitting them into a given collector.
 */
package com.calvotro.ihour

import kotlinx.coroutines.flow.FlowCollector

interface SuspendEmitter<out T> {
    suspend fun emit(collector: FlowCollector<@UnsafeVariance T>)
}
