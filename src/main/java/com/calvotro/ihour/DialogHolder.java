package com.calvotro.ihour;

/**
 * A mutable slot shared between a job, its worker thread and the main thread: the loading dialog,
 * the job's result or a pending Future. Null while nothing is held.
 */
public final class DialogHolder<T> {

    /** The held object; volatile because it is written and read on different threads. */
    public volatile T value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
