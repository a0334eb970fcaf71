package com.calvotro.ihour;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.RequiresApi;

/** Starts services that must go to the foreground at once. */
public final class ForegroundServiceStarter {

    private ForegroundServiceStarter() {
    }

    /** Calls that exist from API 26 (Android O). */
    @RequiresApi(26)
    public static final class Api26 {

        private Api26() {
        }

        /** Starts the service with the promise that it calls startForeground soon; may throw when the system refuses. */
        public static ComponentName startForegroundService(Context context, Intent intent) {
            return context.startForegroundService(intent);
        }
    }
}
