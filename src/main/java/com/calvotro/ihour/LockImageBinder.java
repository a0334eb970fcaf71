package com.calvotro.ihour;

import android.app.Activity;
import android.widget.ImageView;

/** Puts the app's logo (the launcher icon of the lock screen's app) into the lock pad's logo view. */
public final class LockImageBinder {

    private final Activity activity;

    public LockImageBinder(Activity activity) {
        this.activity = activity;
    }

    /** Shows the logo in logo. */
    public void bind(ImageView logo) {
        logo.setImageResource(activity.getApplicationInfo().icon);
    }
}
