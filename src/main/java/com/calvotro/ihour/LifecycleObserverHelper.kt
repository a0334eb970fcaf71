/*
 * Groups six lifecycle hooks, from created through destroyed, each taking a
 * DefaultLifecycleObserver and an AppLifecycleOwner; their bodies are empty, so a call changes no
 * state.
 */
package com.calvotro.ihour

import androidx.lifecycle.DefaultLifecycleObserver

object LifecycleObserverHelper {
    fun onCreated(observer: DefaultLifecycleObserver, owner: AppLifecycleOwner) {}
    fun onStarted(observer: DefaultLifecycleObserver, owner: AppLifecycleOwner) {}
    fun onResumed(observer: DefaultLifecycleObserver, owner: AppLifecycleOwner) {}
    fun onPaused(observer: DefaultLifecycleObserver, owner: AppLifecycleOwner) {}
    fun onStopped(observer: DefaultLifecycleObserver, owner: AppLifecycleOwner) {}
    fun onDestroyed(observer: DefaultLifecycleObserver, owner: AppLifecycleOwner) {}

}
