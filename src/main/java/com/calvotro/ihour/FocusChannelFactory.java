package com.calvotro.ihour;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import androidx.annotation.RequiresApi;

/** Builds the channel of the ongoing focus-timer notification. */
@RequiresApi(26)
public final class FocusChannelFactory {
    /** Channel id the focus service posts its state notification to. */
    public static final String CHANNEL_ID = "channel_focus_timer_service";

    private FocusChannelFactory() {
    }

    /** A quiet channel (low importance, no badge): the state notification updates every second. */
    public static NotificationChannel createServiceChannel(CharSequence name) {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(false);
        return channel;
    }
}
