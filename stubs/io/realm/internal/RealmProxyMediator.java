// Stand-in for Realm written for the JVM build: the proxy mediator reached as configuration.schemaMediator.
package io.realm.internal;

import java.util.List;

public final class RealmProxyMediator {
    public boolean isEmbedded(Class<?> clazz) {
        return false;
    }

    public String getSimpleClassName(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    /** The stored object behind the row. */
    public <E> E newInstance(Class<E> clazz, Object realm, UncheckedRow row, ColumnInfo columnInfo,
                             boolean acceptDefaultValue, List<String> excludeFields) {
        return clazz.cast(row.getObject());
    }
}
