// Stand-in for Realm written for the JVM build: key-path mapping of a store; field names map to themselves.
package io.realm.internal.objectstore;

import io.realm.internal.HandleRegistry;

public final class OsKeyPathMapping {
    public final long mappingPointer;

    public OsKeyPathMapping() {
        this.mappingPointer = HandleRegistry.put(this);
    }
}
