/*
 * Lets callers register and unregister Gf<Int> listeners for trim-memory notifications.
 */
package com.calvotro.ihour

interface TrimMemoryRegistry {
    fun addOnTrimMemoryListener(listener: Gf<Int>)
    fun removeOnTrimMemoryListener(listener: Gf<Int>)
}
