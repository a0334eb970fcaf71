/*
 * Ties a presenter to a lifecycle. Each event is first passed to LifecycleObserverHelper; playback
 * is stopped on pause and restarted on resume if it had been playing, and the presenter is
 * released on destroy. The pendingResume flag carries the playing state from onPause to onResume.
 */
package com.calvotro.ihour

import androidx.lifecycle.DefaultLifecycleObserver

class PresenterLifecycleObserver(
    val presenter: AnimatedLayerView,
    val lifecycle: androidx.lifecycle.g
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleSource) {
        LifecycleObserverHelper.onCreated(this, owner)
    }

    override fun onStart(owner: LifecycleSource) {
        LifecycleObserverHelper.onStarted(this, owner)
    }

    override fun onResume(owner: LifecycleSource) {
        LifecycleObserverHelper.onResumed(this, owner)
        // start runs only if onPause stopped playback and the presenter is not already active, and
        // the flag is cleared either way.
        if (presenter.pendingResume.get() && !presenter.isActive) {
            presenter.start()
        }
        presenter.pendingResume.set(false)
    }

    override fun onPause(owner: LifecycleSource) {
        LifecycleObserverHelper.onPaused(this, owner)
        // Remember that playback was running so it can continue on resume
        if (presenter.isPlaying) {
            presenter.pendingResume.set(true)
            presenter.stop()
        }
    }

    override fun onStop(owner: LifecycleSource) {
        LifecycleObserverHelper.onStopped(this, owner)
    }

    override fun onDestroy(owner: LifecycleSource) {
        LifecycleObserverHelper.onDestroyed(this, owner)
        presenter.release()
        lifecycle.c(this)
    }
}
