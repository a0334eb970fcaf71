package com.calvotro.ihour

/**
 * Declares no members; it marks the lifecycle observers of the app.
 */
interface ActivityLifecycleObserver : androidx.lifecycle.LifecycleObserver {
}
