package com.calvotro.ihour;

import com.calvotro.clover_cloud.models.CSRealmSyncCommitWrapperModel;

import io.realm.Realm;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's answer to a sync push: a successful answer takes the sent commits off the queue,
 * applies the commits the server answers with, and finishes the sync.
 */
public final class PushSyncResultCallback implements Callback<String> {

    private final CloudAccountBase owner;

    /** The queued commits that were sent (SyncTask's list); they leave the queue once the server accepts them. */
    private final ArrayList<?> task;

    public PushSyncResultCallback(CloudAccountBase owner, ArrayList<?> task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        owner.setSyncPending(false);
        if (response.isSuccessful()) {
            CloudSyncManager manager = owner.getApiService();
            Realm realm = owner.getRealm();
            try {
                realm.executeTransaction(r -> {
                    // Only the sent commits are dequeued (by commit id): commits queued since stay.
                    for (Object sent : task) {
                        r.where(CSRealmSyncCommitWrapperModel.class)
                                .equalTo("commitId", ((CSRealmSyncCommitWrapperModel) sent).getCommitId()).findAll().deleteAllFromRealm();
                    }
                    manager.applyCommits(owner.getAppContext(), r, manager.parseCommits(response.body()));
                });
            } finally {
                realm.close();
            }
            owner.onSyncFinished();
        }
    }

    /** The push did not reach the server; the queue stays for the next sync. */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        owner.setSyncPending(false);
    }
}
