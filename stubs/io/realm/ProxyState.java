// Stand-in for Realm written for the JVM build: the Realm and row behind one DynamicRealmObject (its objectRow).
package io.realm;

public final class ProxyState {
    /** The Realm the object belongs to. */
    public final DynamicRealm realm;
    /** Column-level access to the object's values. */
    public final Row row;

    ProxyState(DynamicRealm realm, DynamicRealmObject object) {
        this.realm = realm;
        this.row = new Row(object);
    }

    /**
     * Writes by column key without the checks of DynamicRealmObject's setters (the caller runs
     * realm.checkValid() and checkFieldWritable first). A column key is the field's position in
     * its class, so it changes when an earlier field is removed: look it up right before use.
     */
    public static final class Row {
        private final DynamicRealmObject object;

        Row(DynamicRealmObject object) {
            this.object = object;
        }

        /** IllegalArgumentException for an unknown field. */
        public long getColumnKey(String fieldName) {
            return object.schema.columnKey(fieldName);
        }

        /** Stores value in an integer column; IllegalArgumentException for any other column. */
        public void setLong(long columnKey, long value) {
            String fieldName = object.schema.fieldAt(columnKey);
            object.schema.checkType(fieldName, long.class);
            object.values.put(fieldName, value);
        }
    }
}
