/*
 * Carries two id lists as a Gson-serialisable relationship: entry ids under key "1" and record
 * timeline ids under key "2".
 */
package com.calvotro.ihour.models;

import com.calvotro.clover_cloud.models.CSBaseSyncRelationship;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncRelationRecord implements CSBaseSyncRelationship {
    @Expose
    @SerializedName("1")
    private List<String> entryId;

    @Expose
    @SerializedName("2")
    private List<String> recordTimelines;

    /**
     * Leaves both lists null until they are set or filled from JSON.
     */
    public SyncRelationRecord() {

    }

    public SyncRelationRecord setEntryId(List<String> entryId) {
        this.entryId = entryId;
        return this;
    }

    public List<String> getEntryId() {
        return this.entryId;
    }

    public SyncRelationRecord setRecordTimelines(List<String> recordTimelines) {
        this.recordTimelines = recordTimelines;
        return this;
    }

    public List<String> getRecordTimelines() {
        return this.recordTimelines;
    }

    /**
     * Both lists are stored by reference, not copied.
     */
    public SyncRelationRecord(List<String> entryId, List<String> recordTimelines) {
        this.entryId = entryId;
        this.recordTimelines = recordTimelines;
    }
}
