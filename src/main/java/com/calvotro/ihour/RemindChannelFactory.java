package com.calvotro.ihour;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import androidx.annotation.RequiresApi;

/** Builds the channel of the focus reminders (away too long, long pauses, finished). */
@RequiresApi(26)
public final class RemindChannelFactory {
    /** Channel id the focus service posts its reminders to. */
    public static final String CHANNEL_ID = "channel_focus_remind";

    private RemindChannelFactory() {
    }

    /** A high-importance channel with vibration, so a reminder reaches a user who left the app. */
    public static NotificationChannel createRemindChannel(CharSequence name) {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
        channel.enableVibration(true);
        return channel;
    }
}
