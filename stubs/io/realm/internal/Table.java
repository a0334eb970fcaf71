// Stand-in for Realm written for the JVM build: the table of one model class.
package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.d;

public final class Table {
    private final d realm;
    private final ModelInfo info;

    public Table(d realm, ModelInfo info) {
        this.realm = realm;
        this.info = info;
    }

    public d getRealm() {
        return realm;
    }

    public ModelInfo getModelInfo() {
        return info;
    }

    /** The type of the column with this key. */
    public RealmFieldType m(long columnKey) {
        return info.fieldType(info.checkColumn(columnKey));
    }
}
