package com.calvotro.ihour;

import android.os.Handler;
import android.os.Looper;

import com.calvotro.ihour.models.RealmTimerData;

/**
 * A timer card's countdown that keeps its state in a stored RealmTimerData row, so it survives
 * rebinding. It counts down from the row's millisInFuture; when that runs out the subclass is told
 * (onFinish) and usually switches to counting up. Ticks run on the main thread.
 */
public abstract class BaseCountdown {

    /** The stored timer row; every state change is written back to it. */
    public final RealmTimerData cache;
    /** The realm the row belongs to. */
    public final io.realm.Realm realm;
    /** True once the timer counts up instead of down. */
    public boolean countingUp;
    /** True while the timer is paused. */
    public boolean paused;
    /** Countdown time left; meaningful while counting down. */
    public long remainingMillis;
    /** Time counted in the runs before the current one (each pause ends a run). */
    public long accumulatedMillis;
    /** Time counted in the current run. */
    public long elapsedMillis;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ticking;
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public BaseCountdown(RealmTimerData cache, io.realm.Realm realm) {
        this.cache = cache;
        this.realm = realm;
        this.remainingMillis = cache.getMillisInFuture();
    }

    /** Called when the countdown reaches zero. */
    public abstract void onFinish();

    /** Called when the timer is paused. */
    public abstract void onPaused();

    /** Called when a paused timer goes on. */
    public abstract void onResumed();

    /** Called on every tick with the time to show: the time left, or the time counted up. */
    public abstract void onTick(long millis);

    /** Starts counting down from the row's millisInFuture. */
    public void start() {
        countingUp = false;
        paused = false;
        accumulatedMillis = 0;
        elapsedMillis = 0;
        remainingMillis = cache.getMillisInFuture();
        long now = System.currentTimeMillis();
        save(now, now + remainingMillis);
        schedule();
    }

    /** Switches to counting up; the time counted so far is kept. */
    public void startCountUp() {
        accumulatedMillis += elapsedMillis;
        elapsedMillis = 0;
        countingUp = true;
        paused = false;
        remainingMillis = 0;
        save(System.currentTimeMillis(), 0);
        schedule();
    }

    /** Takes the state up from the stored row, e.g. when a card is bound again. */
    public void restore() {
        countingUp = cache.isIncrease();
        paused = cache.isPaused();
        accumulatedMillis = cache.getMillisIncreased();
        if (paused) {
            elapsedMillis = 0;
            remainingMillis = cache.getMillisInFuture();
            onTick(countingUp ? accumulatedMillis : remainingMillis);
        } else {
            tick();
        }
    }

    /** Pauses a running timer, or goes on with a paused one. */
    public void toggle() {
        long now = System.currentTimeMillis();
        if (paused) {
            paused = false;
            save(now, countingUp ? 0 : now + remainingMillis);
            onResumed();
            schedule();
        } else {
            update(now);
            accumulatedMillis += elapsedMillis;
            elapsedMillis = 0;
            paused = true;
            unschedule();
            save(now, cache.getStopTimeInFuture());
            onPaused();
        }
    }

    /**
     * Stops the timer for good: the counted time stays in accumulatedMillis + elapsedMillis and
     * the stored row is deleted.
     */
    public void stop() {
        if (!paused) update(System.currentTimeMillis());
        unschedule();
        paused = true;
        if (cache.isValid()) {
            boolean own = !realm.isInTransaction();
            if (own) realm.beginTransaction();
            cache.deleteFromRealm();
            if (own) realm.commitTransaction();
        }
    }

    /** Stops the ticks only (the stored row stays), e.g. when the card is recycled. */
    public void cancel() {
        unschedule();
    }

    /** Works out elapsedMillis and remainingMillis for now. */
    private void update(long now) {
        elapsedMillis = Math.max(0, now - cache.getStartTime());
        if (!countingUp) {
            remainingMillis = cache.getStopTimeInFuture() - now;
        }
    }

    private void tick() {
        ticking = false;
        if (paused || !cache.isValid()) return;
        long now = System.currentTimeMillis();
        update(now);
        if (!countingUp && remainingMillis <= 0) {
            // The whole countdown is counted, however late this tick came.
            elapsedMillis = cache.getStopTimeInFuture() - cache.getStartTime();
            remainingMillis = 0;
            onTick(0);
            onFinish();
            return;
        }
        onTick(countingUp ? accumulatedMillis + elapsedMillis : remainingMillis);
        schedule();
    }

    private void schedule() {
        if (ticking) return;
        ticking = true;
        long interval = cache.getCountdownInterval() > 0 ? cache.getCountdownInterval() : 1000L;
        handler.postDelayed(tickRunnable, interval);
    }

    private void unschedule() {
        ticking = false;
        handler.removeCallbacks(tickRunnable);
    }

    /** Writes the state to the stored row; a new run starts at startTime. */
    private void save(long startTime, long stopTime) {
        if (!cache.isValid()) return;
        boolean own = !realm.isInTransaction();
        if (own) realm.beginTransaction();
        cache.setIncrease(countingUp);
        cache.setPaused(paused);
        cache.setMillisIncreased(accumulatedMillis);
        cache.setMillisInFuture(remainingMillis);
        cache.setStartTime(startTime);
        cache.setStopTimeInFuture(stopTime);
        if (own) realm.commitTransaction();
    }
}
