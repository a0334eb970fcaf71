/*
 * Holds the system NotificationManager taken from a Context. Two static nested helpers forward to
 * its notification-enabled check and to channel creation.
 */
package com.calvotro.ihour;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationHelper {
    public static final Object factoryLoader = null;
    public static final Object serviceLoader = null;
    public final NotificationManager notificationManager;

    public static final class NotificationEnabledCompat {
        public static boolean check(NotificationManager notificationManager) {
            return notificationManager.areNotificationsEnabled();
        }
    }

    public static final class ChannelCompat {
        /**
         * NotificationManager.createNotificationChannel exists only on API level 26 and above, so
         * callers must guard by version.
         */
        public static void create(NotificationManager notificationManager, NotificationChannel notificationChannel) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    static {
        new HashSet<>();
    }

    public NotificationHelper(Context context) {
        // "notification" is the value of Context.NOTIFICATION_SERVICE, and the result is cast to
        // NotificationManager.
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
    }
}
