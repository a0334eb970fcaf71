// Stand-in for Realm written for the JVM build: object creation by primary key.
package io.realm.internal;

import io.realm.RealmModel;

public final class OsObject {
    private OsObject() {
    }

    /** Stores a new object with this primary key (inside a write transaction) and returns its row. */
    @SuppressWarnings("unchecked")
    public static UncheckedRow createWithPrimaryKey(Table table, Object primaryKeyValue) {
        Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) table.getModelInfo().type;
        return new UncheckedRow(table.getRealm().createObject(clazz, primaryKeyValue));
    }
}
