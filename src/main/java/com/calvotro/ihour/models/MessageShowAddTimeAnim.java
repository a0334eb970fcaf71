/*
 * Pairs a RealmEntry with a minute count in one mutable object. Both values come from the
 * constructor and can be replaced through setters that return this.
 */
package com.calvotro.ihour.models;

/**
 * Message show add time anim.
 */

public class MessageShowAddTimeAnim {

    private RealmEntry mRealmEntry;
    /**
     * Stored as given with no range check, so zero or negative minutes pass through unchanged.
     */
    private int        mRecordMinute;

    public MessageShowAddTimeAnim(RealmEntry realmEntry, int recordMinute) {
        mRealmEntry = realmEntry;
        mRecordMinute = recordMinute;
    }

    public RealmEntry getRealmEntry() {
        return mRealmEntry;
    }

    public int getRecordMinute() {
        return mRecordMinute;
    }

    public MessageShowAddTimeAnim setRealmEntry(RealmEntry realmEntry) {
        mRealmEntry = realmEntry;

        return this;
    }

    public MessageShowAddTimeAnim setRecordMinute(int recordMinute) {
        mRecordMinute = recordMinute;

        return this;
    }
}
