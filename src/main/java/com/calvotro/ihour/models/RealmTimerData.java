/*
 * Holds a timer's state as a Realm object that can be found again by id: its duration, tick
 * interval, stop and start times, cancelled and paused flags, and increase and decrease amounts.
 * The constructor sets the defaults, and every setter returns this so a new timer can be built in
 * one chain. Each public accessor goes through a realmGet$/realmSet$ pair.
 */
package com.calvotro.ihour.models;

import io.realm.RealmObject;
import com.calvotro.ihour.RealmProxyInterface;

import io.realm.Realm;
import io.realm.RealmQuery;

public class RealmTimerData extends RealmObject {
    private String id;
    private long mMillisInFuture;
    private long mCountdownInterval;
    private long mStopTimeInFuture;
    private long mStartTime;
    private boolean mCancelled;
    private boolean mPaused;
    private long mMillisIncreased;
    private long mMillisDecreased;
    private boolean mIncrease;
    private long mMillisUserSet;


    /**
     * Sets a 1000 ms interval, zero increase and decrease amounts, and all three flags to false.
     * The other fields keep their Java defaults until set: id is null, and millisInFuture,
     * stopTimeInFuture, startTime and millisUserSet are 0.
     */
    public RealmTimerData() {
        if (this instanceof RealmProxyInterface) {
            ((RealmProxyInterface) this).injectObjectContext();
        }
        this.setMillisIncreased(0);
        this.setMillisDecreased(0);
        this.setCountdownInterval(1000);
        this.setCancelled(false);
        this.setPaused(false);
        this.setIncrease(false);
    }

    /**
     * Returns the first object whose id equals the argument, or null when none matches. The field
     * is named as a string, so that string must match the id field.
     */
    public static RealmTimerData getModelById(Realm realm, String id) {
        RealmQuery query = realm.where(RealmTimerData.class);
        query.equalTo("id", id);
        return (RealmTimerData)query.findFirst();
    }

    /**
     * Returns this, so calls can be chained, for example
     * setId(...).setMillisInFuture(...).setStartTime(...).
     */
    public RealmTimerData setId(String id) {
        this.realmSet$id(id);
        return this;
    }

    public String getId() {
        return this.realmGet$id();
    }

    public RealmTimerData setMillisInFuture(long millisInFuture) {
        this.realmSet$mMillisInFuture(millisInFuture);
        return this;
    }

    public long getMillisInFuture() {
        return this.realmGet$mMillisInFuture();
    }

    public RealmTimerData setCountdownInterval(long countdownInterval) {
        this.realmSet$mCountdownInterval(countdownInterval);
        return this;
    }

    public long getCountdownInterval() {
        return this.realmGet$mCountdownInterval();
    }

    public RealmTimerData setStopTimeInFuture(long stopTimeInFuture) {
        this.realmSet$mStopTimeInFuture(stopTimeInFuture);
        return this;
    }

    public long getStopTimeInFuture() {
        return this.realmGet$mStopTimeInFuture();
    }

    public RealmTimerData setStartTime(long startTime) {
        this.realmSet$mStartTime(startTime);
        return this;
    }

    public long getStartTime() {
        return this.realmGet$mStartTime();
    }

    public RealmTimerData setCancelled(boolean cancelled) {
        this.realmSet$mCancelled(cancelled);
        return this;
    }

    public boolean isCancelled() {
        return this.realmGet$mCancelled();
    }

    public RealmTimerData setPaused(boolean paused) {
        this.realmSet$mPaused(paused);
        return this;
    }

    public boolean isPaused() {
        return this.realmGet$mPaused();
    }

    /**
     * Kept in its own field, separate from millisInFuture; the constructor starts it at 0, as it
     * does millisDecreased.
     */
    public RealmTimerData setMillisIncreased(long millisIncreased) {
        this.realmSet$mMillisIncreased(millisIncreased);
        return this;
    }

    public long getMillisIncreased() {
        return this.realmGet$mMillisIncreased();
    }

    public RealmTimerData setMillisDecreased(long millisDecreased) {
        this.realmSet$mMillisDecreased(millisDecreased);
        return this;
    }

    public long getMillisDecreased() {
        return this.realmGet$mMillisDecreased();
    }

    public RealmTimerData setIncrease(boolean increase) {
        this.realmSet$mIncrease(increase);
        return this;
    }

    public boolean isIncrease() {
        return this.realmGet$mIncrease();
    }

    public RealmTimerData setMillisUserSet(long millisUserSet) {
        this.realmSet$mMillisUserSet(millisUserSet);
        return this;
    }

    public long getMillisUserSet() {
        return this.realmGet$mMillisUserSet();
    }

    /**
     * Plain field reads and writes; no public accessor touches a field directly.
     */
    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String value) {
        id = value;
    }

    public long realmGet$mMillisInFuture() {
        return mMillisInFuture;
    }

    public void realmSet$mMillisInFuture(long value) {
        mMillisInFuture = value;
    }

    public long realmGet$mCountdownInterval() {
        return mCountdownInterval;
    }

    public void realmSet$mCountdownInterval(long value) {
        mCountdownInterval = value;
    }

    public long realmGet$mStopTimeInFuture() {
        return mStopTimeInFuture;
    }

    public void realmSet$mStopTimeInFuture(long value) {
        mStopTimeInFuture = value;
    }

    public long realmGet$mStartTime() {
        return mStartTime;
    }

    public void realmSet$mStartTime(long value) {
        mStartTime = value;
    }

    public boolean realmGet$mCancelled() {
        return mCancelled;
    }

    public void realmSet$mCancelled(boolean value) {
        mCancelled = value;
    }

    public boolean realmGet$mPaused() {
        return mPaused;
    }

    public void realmSet$mPaused(boolean value) {
        mPaused = value;
    }

    public long realmGet$mMillisIncreased() {
        return mMillisIncreased;
    }

    public void realmSet$mMillisIncreased(long value) {
        mMillisIncreased = value;
    }

    public long realmGet$mMillisDecreased() {
        return mMillisDecreased;
    }

    public void realmSet$mMillisDecreased(long value) {
        mMillisDecreased = value;
    }

    public boolean realmGet$mIncrease() {
        return mIncrease;
    }

    public void realmSet$mIncrease(boolean value) {
        mIncrease = value;
    }

    public long realmGet$mMillisUserSet() {
        return mMillisUserSet;
    }

    public void realmSet$mMillisUserSet(long value) {
        mMillisUserSet = value;
    }
}
