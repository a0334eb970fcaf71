package com.calvotro.ihour;

import android.os.Build;

/** Guard run before notification channel code, which exists only from API 26. */
public final class ChannelSetup {

    private ChannelSetup() {
    }

    /** Throws IllegalStateException below API 26, where channels cannot be made. */
    public static void prepare() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new IllegalStateException("Notification channels need API 26, running " + Build.VERSION.SDK_INT);
        }
    }
}
