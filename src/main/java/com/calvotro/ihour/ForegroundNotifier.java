package com.calvotro.ihour;

import android.app.Notification;
import android.app.Service;

/** Puts a service in the foreground with its notification. */
public final class ForegroundNotifier {

    private ForegroundNotifier() {
    }

    /** Shows {@code notification} under {@code id} and keeps {@code service} in the foreground; a repeated id replaces it. */
    public static void startForeground(Service service, int id, Notification notification) {
        service.startForeground(id, notification);
    }
}
