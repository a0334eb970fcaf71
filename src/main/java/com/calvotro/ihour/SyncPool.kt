/*
 * Thread-safe ObjectPool: acquire and release run under one private lock, so pool updates never
 * interleave.
 */
package com.calvotro.ihour

class SyncPool<T>(capacity: Int) : ObjectPool<T>(capacity) {
    private val lock: Any = Any()
    override fun acquire(): T? {
        synchronized(lock) { return super.acquire() }
    }
    override fun release(instance: T): Boolean {
        synchronized(lock) { return super.release(instance) }
    }
}
