package com.calvotro.ihour;

import android.app.NotificationChannel;

/** Settings for the focus timer channel, whose notification updates while a session runs. */
public final class ChannelOptions {

    private ChannelOptions() {
    }

    /** Makes sure the channel stays quiet: no sound and no vibration. */
    public static void apply(NotificationChannel channel) {
        channel.setSound(null, null);
        channel.enableVibration(false);
    }
}
