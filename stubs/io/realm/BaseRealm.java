// Stand-in for Realm written for the JVM build: base of the Realm handle (BaseRealm).
package io.realm;

import java.io.Closeable;

/**
 * One handle on a shared in-memory store. Closing affects only this handle; objects and results
 * read through it stay readable, and a closed handle keeps working (the app uses some after
 * close), but isClosed() reports it.
 */
public abstract class BaseRealm implements Closeable {
    final Store store;
    private volatile boolean closed;

    BaseRealm(Store store) {
        this.store = store;
    }

    /** Validity check before internals are used. Lenient: nothing can go stale in memory. */
    public void checkIfValid() {
    }

    /** Second check made before aggregates. Lenient as checkIfValid(). */
    public void checkAllowQueriesOnUiThread() {
    }

    public boolean isClosed() {
        return closed;
    }

    /** A transaction begun through this handle and still open is cancelled. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        store.handleClosed(this);
    }
}
