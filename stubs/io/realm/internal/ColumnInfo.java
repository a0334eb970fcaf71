// Stand-in for Realm written for the JVM build: column lookup of a model class.
package io.realm.internal;

public final class ColumnInfo {
    private final ModelInfo info;

    public ColumnInfo(ModelInfo info) {
        this.info = info;
    }

    /** The column key of a field; IllegalArgumentException for an unknown name. */
    public long getColumnKey(String fieldName) {
        return info.columnIndex(fieldName);
    }
}
