package com.calvotro.ihour;

import com.calvotro.ihour.ui.activity.WidgetAddEntryTimeActivity;

import io.realm.Realm;

/**
 * Posted on WidgetAddEntryTimeActivity's content view once it is attached: shows the add-time
 * popup for the activity's entry over that view, starting at the minutes last added for it.
 */
public final class PostDialogRunnable implements Runnable {
    private final WidgetAddEntryTimeActivity activity;
    private final int defaultMinutes;

    public PostDialogRunnable(WidgetAddEntryTimeActivity activity, int defaultMinutes) {
        this.activity = activity;
        this.defaultMinutes = defaultMinutes;
    }

    @Override
    public void run() {
        // finish() from onCreate does not stop the post, so a closing screen shows no popup.
        if (activity.isFinishing()) {
            return;
        }
        YearQueries.showAddTimeDialog(activity, Realm.getDefaultInstance(), activity.binding.contentView,
                activity.getEntryId(), defaultMinutes);
    }
}
