/*
 * Carries two id lists as a Gson-serialisable relationship: achievement ids under key "1" and
 * entry ids under key "2".
 */
package com.calvotro.ihour.models;

import com.calvotro.clover_cloud.models.CSBaseSyncRelationship;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncRelationPrize implements CSBaseSyncRelationship {
    @Expose
    @SerializedName("1")
    private List<String> achievementId;

    @Expose
    @SerializedName("2")
    private List<String> entries;

    public SyncRelationPrize() {}

    /**
     * Keeps the caller's list itself, so later changes to it show here. Both lists are null until
     * set.
     */
    public SyncRelationPrize setAchievementId(List<String> achievementId) {
        this.achievementId = achievementId;
        return this;
    }

    public List<String> getAchievementId() {
        return this.achievementId;
    }

    public SyncRelationPrize setEntries(List<String> entries) {
        this.entries = entries;
        return this;
    }

    public List<String> getEntries(){
        return this.entries;
    }

    public SyncRelationPrize(List<String> achievementId, List<String> entries) {
        this.achievementId = achievementId;
        this.entries = entries;
    }
}
