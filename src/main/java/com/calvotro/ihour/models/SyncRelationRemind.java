/*
 * Holds a single list of entry ids under Gson key "1" as a relationship object.
 */
package com.calvotro.ihour.models;

import com.calvotro.clover_cloud.models.CSBaseSyncRelationship;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncRelationRemind implements CSBaseSyncRelationship {
    @Expose
    @SerializedName("1")
    private List<String> entryId;

    public SyncRelationRemind() {}

    public SyncRelationRemind setEntryId(List<String> entryId) {
        this.entryId = entryId;
        return this;
    }

    public List<String> getEntryId() {
        return this.entryId;
    }

    /**
     * Keeps the caller's list itself; the no-argument constructor leaves it null.
     */
    public SyncRelationRemind(List<String> entryId) {
        this.entryId = entryId;
    }
}
