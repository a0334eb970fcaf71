/*
 * Carries an int code drawn from the FRESH_EXTRA constants and an optional RealmEntry. The
 * no-argument constructor uses FRESH_EXTRA_NONE, and each setter returns this for chaining.
 */
package com.calvotro.ihour.models;

/**
 * 刷新消息实体类
 */
public class MessageRefresh {

    /**
     * Codes run from 0 to 5, but the constructors and setFreshExtra accept any int, so nothing
     * here rejects values outside this set.
     */
    public static final int FRESH_EXTRA_NONE                         = 0;
    public static final int FRESH_EXTRA_CHECK_ENTRY_ACHIEVEMENT      = 1;
    public static final int FRESH_EXTRA_GOT_ACHIEVEMENT              = 2;
    public static final int FRESH_EXTRA_FIRST_DAY_OF_WEEK            = 3;
    public static final int FRESH_EXTRA_CHECK_ENTRY_RECORD_ACHIEVEMENT      = 4;
    public static final int FRESH_EXTRA_CHECK_FOCUS_COMPANION_MONSTER = 5;

    int mFreshExtra;
    /**
     * Null unless passed to the two-argument constructor or to setEntry.
     */
    RealmEntry mEntry;

    public MessageRefresh() {
        this(FRESH_EXTRA_NONE);
    }

    public MessageRefresh(int freshExtra) {
        mFreshExtra = freshExtra;
    }

    /**
     * The parameter named mEntry shadows the field, so this. is needed for the assignment to reach
     * the field.
     */
    public MessageRefresh(int freshExtra, RealmEntry mEntry) {
        this.mFreshExtra = freshExtra;
        this.mEntry = mEntry;
    }

    public RealmEntry getEntry() {
        return mEntry;
    }

    public int getFreshExtra() {
        return mFreshExtra;
    }

    public MessageRefresh setEntry(RealmEntry entry) {
        mEntry = entry;

        return this;
    }

    public MessageRefresh setFreshExtra(int freshExtra) {
        mFreshExtra = freshExtra;

        return this;
    }
}
