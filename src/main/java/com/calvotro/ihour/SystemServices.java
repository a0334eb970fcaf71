package com.calvotro.ihour;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.content.ContextCompat;

/** Typed access to system services. */
public final class SystemServices {

    private SystemServices() {
    }

    /** The notification manager, or null if the system has none. */
    public static NotificationManager notificationManager(Context context) {
        return ContextCompat.getSystemService(context, NotificationManager.class);
    }
}
