package com.calvotro.ihour;

import android.content.Context;

import java.util.UUID;

/** Id of the current app session: one random id per process, the same for every call. */
public final class SessionIdProvider {

    private static String sessionId;

    private SessionIdProvider() {
    }

    /** The session id, made on the first call of the process. */
    public static synchronized String getSessionId(Context context) {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }
}
