package com.calvotro.ihour;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The server's answer to a sync push: a successful answer finishes the sync. */
public final class PushSyncResultCallback implements Callback<String> {

    private final CloudAccountBase owner;

    /** The queued commits that were sent; kept with the call, not read yet. */
    private final ArrayList<?> task;

    public PushSyncResultCallback(CloudAccountBase owner, ArrayList<?> task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        owner.setSyncPending(false);
        if (response.isSuccessful()) {
            owner.onSyncFinished();
        }
    }

    /** The push did not reach the server; the queue stays for the next sync. */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        owner.setSyncPending(false);
    }
}
