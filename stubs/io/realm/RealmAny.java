// Stand-in for Realm written for the JVM build: a query argument value with a long handle.
package io.realm;

import io.realm.internal.HandleRegistry;

public class RealmAny {
    private final Object value;

    protected RealmAny(Object value) {
        this.value = value;
    }

    /** A long argument of a raw predicate. */
    public static RealmAny of(long value) {
        return new RealmAny(value);
    }

    public Object asObject() {
        return value;
    }

    /** A fresh handle each call; TableQuery.rawPredicateWithPointers consumes it. */
    public long getNativePtr() {
        return HandleRegistry.put(this);
    }
}
