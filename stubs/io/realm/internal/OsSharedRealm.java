// Stand-in for Realm written for the JVM build: opaque handle of the shared store.
package io.realm.internal;

public final class OsSharedRealm {
    public final Object store;

    public OsSharedRealm(Object store) {
        this.store = store;
    }
}
