package com.calvotro.ihour;

import android.util.Log;

/** Logs a sync payload before it is sent; CloudAccountBase runs it only in debug builds. */
public final class PushSyncPayload {

    private final String data;
    private final CloudAccountBase owner;

    public PushSyncPayload(String data, CloudAccountBase owner) {
        this.data = data;
        this.owner = owner;
    }

    /** Writes the payload (unencoded) and the mode it is sent in to the debug log. */
    public void invoke() {
        Log.d("CloudSync", (owner.getUseRawPayload() ? "push raw: " : "push encoded: ") + data);
    }
}
