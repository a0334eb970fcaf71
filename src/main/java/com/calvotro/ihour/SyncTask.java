package com.calvotro.ihour;

import com.calvotro.clover_cloud.models.CSRealmSyncCommitWrapperModel;

import io.realm.Realm;

import java.util.ArrayList;

/** Starts a sync in the background; mode 0 pushes the queued commits of the app's account. */
public final class SyncTask implements Runnable {

    public final int mode;

    public SyncTask(int mode) {
        this.mode = mode;
    }

    /**
     * Reads the commit queue from the account's Realm and pushes the commits' JSON as one array. Nothing is
     * sent without an account or while a push is still pending; an empty queue is sent as "[]", so the
     * server's answer still brings its commits (a new install that keeps the server's data).
     */
    @Override
    public void run() {
        CloudAccountBase account = UserController.instance;
        if (mode != 0 || account == null || account.getSyncPending()) {
            return;
        }
        String data;
        ArrayList<CSRealmSyncCommitWrapperModel> queued;
        Realm realm = account.getRealm();
        try {
            queued = new ArrayList<>(realm.where(CSRealmSyncCommitWrapperModel.class).findAll());
            StringBuilder json = new StringBuilder("[");
            for (CSRealmSyncCommitWrapperModel commit : queued) {
                if (json.length() > 1) {
                    json.append(',');
                }
                json.append(commit.getJson());
            }
            data = json.append(']').toString();
        } finally {
            realm.close();
        }
        account.setSyncPending(true);
        account.pushSyncData(data, queued);
    }
}
