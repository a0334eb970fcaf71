package com.calvotro.ihour

interface SuspendEmitter<out T> {
    /**
     * UnsafeVariance lets covariant T appear in the collector parameter.
     */
    suspend fun emit(collector: AudioFlowCollector<@UnsafeVariance T>)
}
