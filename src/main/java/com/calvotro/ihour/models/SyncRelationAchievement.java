/*
 * Carries two id lists as a Gson-serialisable relationship: entry ids under key "1" and prize ids
 * under key "2".
 */
package com.calvotro.ihour.models;

import com.calvotro.clover_cloud.models.CSBaseSyncRelationship;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncRelationAchievement implements CSBaseSyncRelationship {
    @Expose
    @SerializedName("1")
    private List<String> entryId;

    @Expose
    @SerializedName("2")
    private List<String> prizeId;

    public SyncRelationAchievement() {}

    /**
     * Stores the list as passed, not a copy, so later changes to it show here. After the
     * no-argument constructor both fields are null.
     */
    public SyncRelationAchievement setEntryId(List<String> entryId) {
        this.entryId = entryId;
        return this;
    }

    public List<String> getEntryId() {
        return this.entryId;
    }

    public SyncRelationAchievement setPrizeId(List<String> prizeId) {
        this.prizeId = prizeId;
        return this;
    }

    public List<String> getPrizeId() {
        return this.prizeId;
    }

    public SyncRelationAchievement(List<String> entryId, List<String> prizeId) {
        this.entryId = entryId;
        this.prizeId = prizeId;
    }
}
