// Stand-in for Realm written for the JVM build: the table of one model class.
package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.Realm;

public final class Table {
    private final Realm realm;
    private final ModelInfo info;

    public Table(Realm realm, ModelInfo info) {
        this.realm = realm;
        this.info = info;
    }

    public Realm getRealm() {
        return realm;
    }

    public ModelInfo getModelInfo() {
        return info;
    }

    /** The type of the column with this key. */
    public RealmFieldType getColumnType(long columnKey) {
        return info.fieldType(info.checkColumn(columnKey));
    }
}
