package com.calvotro.ihour;

import android.os.MessageQueue;

import com.calvotro.ihour.ui.activity.AchievementActivity;

/** Brings the achievement screen's page status up to date once the main queue is idle. */
public final class ActivityIdleHandler implements MessageQueue.IdleHandler {
    private final AchievementActivity activity;

    public ActivityIdleHandler(AchievementActivity activity) {
        this.activity = activity;
    }

    /** Runs once: returns false so the handler is removed. */
    @Override
    public boolean queueIdle() {
        if (!activity.isFinishing() && activity.getPagerAdapter() != null) {
            activity.updateAchievementStatus();
        }
        return false;
    }
}
