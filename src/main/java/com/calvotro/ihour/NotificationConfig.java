package com.calvotro.ihour;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.RequiresApi;

import kotlin.random.Random;

/** The system notification manager of a context, and the shared random source of the focus views. */
public class NotificationConfig {
    /** Kotlin's default random source, shared by the focus scene animations and the monster picker. */
    public static final Random defaultRandom = Random.Default;

    /** Null only where the system offers no notification service. */
    public final NotificationManager notificationManager;

    public NotificationConfig(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Calls that exist from API 26 (Android O). */
    @RequiresApi(26)
    public static final class Api26 {

        private Api26() {
        }

        /** Creates the channel, or updates its name and description when it exists; no-op without a manager. */
        public static void createNotificationChannel(NotificationManager manager, NotificationChannel channel) {
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }
}
