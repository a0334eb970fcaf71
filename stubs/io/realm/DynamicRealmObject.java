// Stand-in for Realm written for the JVM build: one row of a DynamicRealm class, a map of field name -> value.
package io.realm;

import java.util.HashMap;
import java.util.Map;

/** Integer fields hold Long values. Getters and setters check that the field exists and has the type. */
public final class DynamicRealmObject {
    final RealmObjectSchema schema;
    final Map<String, Object> values = new HashMap<>();
    /** The Realm and row behind this object. */
    public final ProxyState objectRow;

    DynamicRealmObject(RealmObjectSchema schema) {
        this.schema = schema;
        this.objectRow = new ProxyState(schema.realm, this);
    }

    /** The value as stored (Long for integer fields). */
    public Object get(String fieldName) {
        schema.checkField(fieldName);
        return values.get(fieldName);
    }

    /** IllegalArgumentException if the field is not an integer field; IllegalStateException if it holds null. */
    public long getLong(String fieldName) {
        schema.checkType(fieldName, long.class);
        Object value = values.get(fieldName);
        if (value == null) {
            throw new IllegalStateException("Field '" + fieldName + "' is null.");
        }
        return (Long) value;
    }

    /** IllegalArgumentException if the field is not a String field. */
    public String getString(String fieldName) {
        schema.checkType(fieldName, String.class);
        return (String) values.get(fieldName);
    }

    public void setString(String fieldName, String value) {
        checkFieldWritable(fieldName);
        schema.checkType(fieldName, String.class);
        values.put(fieldName, value);
    }

    /**
     * IllegalArgumentException for an unknown field; IllegalStateException for the primary key,
     * which keeps its values unique by not being changed after the row exists.
     */
    public void checkFieldWritable(String fieldName) {
        schema.checkField(fieldName);
        if (fieldName.equals(schema.getPrimaryKey())) {
            throw new IllegalStateException("Primary key field '" + fieldName + "' cannot be changed after object creation.");
        }
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(schema.getClassName()).append('{');
        for (String fieldName : schema.getFieldNames()) {
            text.append(text.charAt(text.length() - 1) == '{' ? "" : ", ").append(fieldName).append('=').append(values.get(fieldName));
        }
        return text.append('}').toString();
    }
}
