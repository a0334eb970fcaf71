package com.calvotro.clover_cloud.net_controller;

import com.calvotro.ihour.SyncClient;

import java.util.HashMap;

import okhttp3.RequestBody;
import retrofit2.Callback;

/** Sends the sync queue to the server. */
public final class CSSyncController {

    private CSSyncController() {
    }

    /**
     * Posts the encoded (or raw) commits in body; time is the time value the body was encoded
     * with, encrypted says whether it was. callback gets the server's answer.
     */
    public static void pushSyncData(SyncClient client, Callback<String> callback, RequestBody body,
                                    String time, boolean encrypted, HashMap<String, String> params) {
        client.pushSync(body, time, encrypted ? "1" : "0", params).enqueue(callback);
    }
}
