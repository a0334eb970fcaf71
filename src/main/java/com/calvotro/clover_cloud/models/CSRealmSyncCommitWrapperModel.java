package com.calvotro.clover_cloud.models;

import io.realm.RealmObject;
import io.realm.Realm;

/**
 * A queued sync commit as kept in the account's Realm until it is sent: the commit's id, the id of
 * the model it carries, and the commit as JSON.
 */
public class CSRealmSyncCommitWrapperModel extends RealmObject {

    private String commitId;
    private String modelId;
    private String json;

    /** For Realm. */
    public CSRealmSyncCommitWrapperModel() {
    }

    public CSRealmSyncCommitWrapperModel(String commitId, String modelId, String json) {
        this.commitId = commitId;
        this.modelId = modelId;
        this.json = json;
    }

    public String getCommitId() {
        return commitId;
    }

    public String getModelId() {
        return modelId;
    }

    public String getJson() {
        return json;
    }

    /**
     * Adds wrapper to the queue in realm. Joins the caller's write transaction when one is open,
     * otherwise runs in its own.
     */
    public static void saveSync(Realm realm, CSRealmSyncCommitWrapperModel wrapper) {
        boolean own = !realm.isInTransaction();
        if (own) {
            realm.beginTransaction();
        }
        realm.insertOrUpdate(wrapper);
        if (own) {
            realm.commitTransaction();
        }
    }

    /** Empties the queue in realm, joining an open write transaction like {@link #saveSync}. */
    public static void deleteAllModel(Realm realm) {
        boolean own = !realm.isInTransaction();
        if (own) {
            realm.beginTransaction();
        }
        realm.delete(CSRealmSyncCommitWrapperModel.class);
        if (own) {
            realm.commitTransaction();
        }
    }
}
