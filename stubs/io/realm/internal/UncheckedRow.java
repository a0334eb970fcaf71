// Stand-in for Realm written for the JVM build: a row, here the stored object itself.
package io.realm.internal;

public final class UncheckedRow {
    private final Object object;

    public UncheckedRow(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
