package com.calvotro.ihour;

import android.app.NotificationChannel;

/** Builds the focus timer's notification channel (API 26 and up). */
public final class NotificationChannels {

    private NotificationChannels() {
    }

    /** The focus timer channel with the given user-visible name; same channel as FocusService's. */
    public static NotificationChannel create(CharSequence name) {
        return FocusChannelFactory.createServiceChannel(name);
    }
}
