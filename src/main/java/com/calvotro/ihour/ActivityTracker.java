package com.calvotro.ihour;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps PresentationManager.currentActivity on the activity in front. It is set when an activity
 * starts, before the process-level ON_START that presents "app_foreground" items, and cleared when
 * that same activity stops or is destroyed.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        PresentationManager.INSTANCE.setCurrentActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        PresentationManager.INSTANCE.setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        clear(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        clear(activity);
    }

    /** Drops the reference only if it still points at this activity. */
    private static void clear(Activity activity) {
        if (PresentationManager.INSTANCE.getCurrentActivity() == activity) {
            PresentationManager.INSTANCE.setCurrentActivity(null);
        }
    }
}
