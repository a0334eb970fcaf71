package com.calvotro.ihour;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Callback of a fire-and-forget server call: the outcome is not used, the response is only closed.
 */
public final class IgnoredResponseCallback implements Callback {

    /** A failed call is dropped. */
    @Override
    public void onFailure(Call call, IOException e) {
    }

    /** Closes the response so its connection is released. */
    @Override
    public void onResponse(Call call, Response response) {
        response.close();
    }
}
