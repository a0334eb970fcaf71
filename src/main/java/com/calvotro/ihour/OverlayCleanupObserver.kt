package com.calvotro.ihour

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

class OverlayCleanupObserver(@JvmField val activity: Activity) : ActivityLifecycleObserver {
    // Removes the overlay view still attached when the activity is destroyed.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The overlay is held in shared static state. Clearing it after removal keeps a later
        // destroy from removing it again.
        LocalProPresentation.currentView?.let { view ->
            AnimatorFactory.removeOverlay(activity, view)
            LocalProPresentation.currentView = null
        }
    }
}
