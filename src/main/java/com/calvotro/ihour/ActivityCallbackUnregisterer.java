/*
 * Removes the stored lifecycle callbacks from the stored Application when run, so the Application
 * and the callbacks travel together as one task that can run later.
 */
package com.calvotro.ihour;

import android.app.Application;

public final class ActivityCallbackUnregisterer implements Runnable {
    public final Application application;
    public final LifecycleTracker.Callbacks callbacks;

    public ActivityCallbackUnregisterer(Application application, LifecycleTracker.Callbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        this.application.unregisterActivityLifecycleCallbacks(this.callbacks);
    }
}
