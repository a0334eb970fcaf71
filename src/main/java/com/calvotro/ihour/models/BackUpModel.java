/*
 * Bundles three record lists with a timestamp and an int that go to the base class constructor.
 * Each setter stores its list by reference and returns this, so all three lists can be filled in
 * one chained expression after construction.
 */
package com.calvotro.ihour.models;

import com.calvotro.clover_app.models.CSBaseBackUpModel;

import java.util.List;

public class BackUpModel extends CSBaseBackUpModel {

    /**
     * All three lists stay null until their setter runs, so the getters can return null rather
     * than an empty list.
     */
    private List<RealmArchivedAchievement> mAchievements;
    private List<RealmEntry>               mEntries;
    private List<RealmEntriesRelation>     mEntriesRelations;

    /**
     * Both arguments go straight to the base class; nothing here checks them.
     */
    public BackUpModel(long timestamp, int decryption) {
        super(timestamp, decryption);
    }

    public List<RealmArchivedAchievement> getAchievements() {
        return mAchievements;
    }

    public List<RealmEntry> getEntries() {
        return mEntries;
    }

    public List<RealmEntriesRelation> getEntriesRelations() {
        return mEntriesRelations;
    }

    public BackUpModel setAchievements(List<RealmArchivedAchievement> achievements) {
        mAchievements = achievements;

        return this;
    }

    public BackUpModel setEntries(List<RealmEntry> entries) {
        mEntries = entries;

        return this;
    }

    public BackUpModel setEntriesRelations(List<RealmEntriesRelation> entriesRelations) {
        mEntriesRelations = entriesRelations;

        return this;
    }
}
