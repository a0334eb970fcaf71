// Stand-in for Realm written for the JVM build: one class of a DynamicRealm with its fields, primary key, indexes and rows.
package io.realm;

import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Fields keep their order of addition; a field's column key is its position. Every change
 * applies to all rows at once. The chaining methods return this.
 */
public final class RealmObjectSchema {
    /** Called once per row by transform. */
    public interface Transformer {
        void apply(DynamicRealmObject obj);
    }

    /** Field type recorded by configureField: a link or list whose target class the caller does not name. */
    static final Class<?> LINK_OR_LIST = RealmModel.class;
    private static final List<Class<?>> VALUE_TYPES = Arrays.asList(
            Long.class, Boolean.class, Float.class, Double.class, String.class, byte[].class, Date.class);

    final DynamicRealm realm;
    private final String className;
    private final LinkedHashMap<String, Class<?>> fields = new LinkedHashMap<>();
    private final Set<String> indexed = new HashSet<>();
    private String primaryKey;
    private final List<DynamicRealmObject> rows = new ArrayList<>();

    RealmObjectSchema(DynamicRealm realm, String className) {
        this.realm = realm;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    /** Field names in column order. */
    public List<String> getFieldNames() {
        return new ArrayList<>(fields.keySet());
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    /** The type given when the field was added. */
    public Class<?> getFieldType(String fieldName) {
        checkField(fieldName);
        return fields.get(fieldName);
    }

    /** The primary key field, or null. */
    public String getPrimaryKey() {
        return primaryKey;
    }

    public boolean hasIndex(String fieldName) {
        return indexed.contains(fieldName);
    }

    public List<DynamicRealmObject> getRows() {
        return Collections.unmodifiableList(rows);
    }

    /**
     * Adds the field to every row with the type's default: 0 for int, long, short and byte, false,
     * 0.0, and null for boxed types, String, byte[] and Date. IllegalArgumentException if the field
     * exists or the type is none of these. With PRIMARY_KEY the field then becomes the primary key;
     * if that fails (IllegalStateException) the field is removed again.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        checkNewField(fieldName);
        if (fieldType == null || !VALUE_TYPES.contains(kind(fieldType))) {
            throw new IllegalArgumentException("Realm doesn't support this field type: " + fieldName + "(" + fieldType + ")");
        }
        Object defaultValue = defaultValue(fieldType);
        fields.put(fieldName, fieldType);
        for (DynamicRealmObject row : rows) {
            row.values.put(fieldName, defaultValue);
        }
        if (Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY)) {
            try {
                addPrimaryKey(fieldName);
            } catch (RuntimeException e) {
                removeField(fieldName);
                throw e;
            }
        }
        return this;
    }

    /** Marks the field indexed; a second call changes nothing. IllegalArgumentException for an unknown field. */
    public RealmObjectSchema addIndex(String fieldName) {
        checkField(fieldName);
        indexed.add(fieldName);
        return this;
    }

    /** Drops the field (with its index and primary key role) from the class and every row. */
    public RealmObjectSchema removeField(String fieldName) {
        checkField(fieldName);
        fields.remove(fieldName);
        indexed.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        for (DynamicRealmObject row : rows) {
            row.values.remove(fieldName);
        }
        return this;
    }

    /** Renames the field in place (same column key), with its index, primary key role and every row's value. */
    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        checkField(currentFieldName);
        checkNewField(newFieldName);
        LinkedHashMap<String, Class<?>> renamed = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> field : fields.entrySet()) {
            renamed.put(field.getKey().equals(currentFieldName) ? newFieldName : field.getKey(), field.getValue());
        }
        fields.clear();
        fields.putAll(renamed);
        if (indexed.remove(currentFieldName)) {
            indexed.add(newFieldName);
        }
        if (currentFieldName.equals(primaryKey)) {
            primaryKey = newFieldName;
        }
        for (DynamicRealmObject row : rows) {
            row.values.put(newFieldName, row.values.remove(currentFieldName));
        }
        return this;
    }

    /**
     * Makes an integer or String field the primary key. IllegalStateException if the class already
     * has one or two rows hold the same value (null counts as a value).
     */
    public RealmObjectSchema addPrimaryKey(String fieldName) {
        checkField(fieldName);
        if (primaryKey != null) {
            throw new IllegalStateException(className + " already has a primary key: " + primaryKey);
        }
        Class<?> kind = kind(fields.get(fieldName));
        if (kind != Long.class && kind != String.class) {
            throw new IllegalArgumentException("Only integer and String fields can be a primary key: " + fieldName);
        }
        Set<Object> seen = new HashSet<>();
        for (DynamicRealmObject row : rows) {
            Object value = row.values.get(fieldName);
            if (!seen.add(value)) {
                throw new IllegalStateException("Field '" + fieldName + "' of " + className
                        + " cannot be a primary key: it holds duplicate values (" + value + ").");
            }
        }
        primaryKey = fieldName;
        return this;
    }

    /** Calls the transformer on each row, in insertion order. */
    public RealmObjectSchema transform(Transformer transformer) {
        for (DynamicRealmObject row : new ArrayList<>(rows)) {
            transformer.apply(row);
        }
        return this;
    }

    /**
     * Declares a link or list field whose target class the caller does not name: Migration calls it
     * on link/list fields new in that version, twice on classes it has just created and once
     * (for RealmPrize.entries) outside any try. So an absent field is added with value null in
     * every row (type LINK_OR_LIST; typed getters reject it), and a present one is left as it is.
     */
    public RealmObjectSchema configureField(String fieldName) {
        if (!fields.containsKey(fieldName)) {
            checkNewField(fieldName);
            fields.put(fieldName, LINK_OR_LIST);
            for (DynamicRealmObject row : rows) {
                row.values.put(fieldName, null);
            }
        }
        return this;
    }

    // ---- used by DynamicRealmObject, ProxyState and DynamicRealm

    /** Adds a row from field -> value (absent fields get their default). Used to build a layout. */
    DynamicRealmObject insertRow(Map<String, ?> values) {
        DynamicRealmObject row = new DynamicRealmObject(this);
        for (Map.Entry<String, Class<?>> field : fields.entrySet()) {
            row.values.put(field.getKey(), defaultValue(field.getValue()));
        }
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            Class<?> type = getFieldType(entry.getKey());
            Object value = entry.getValue();
            if (kind(type) == Long.class && value instanceof Number) {
                value = ((Number) value).longValue();
            }
            if (value == null ? type.isPrimitive() : !kind(type).isInstance(value)) {
                throw new IllegalArgumentException("Value " + value + " does not fit field '" + entry.getKey() + "' (" + type + ")");
            }
            row.values.put(entry.getKey(), value);
        }
        for (DynamicRealmObject other : rows) {
            if (primaryKey != null && Objects.equals(other.values.get(primaryKey), row.values.get(primaryKey))) {
                throw new IllegalStateException("Primary key value already exists: " + row.values.get(primaryKey));
            }
        }
        rows.add(row);
        return row;
    }

    /** IllegalArgumentException for an unknown field. */
    void checkField(String fieldName) {
        if (!fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field name '" + fieldName + "' does not exist on schema for '" + className + "'");
        }
    }

    /** IllegalArgumentException unless the field exists with the kind of expected (all integer types are one kind). */
    void checkType(String fieldName, Class<?> expected) {
        checkField(fieldName);
        if (kind(fields.get(fieldName)) != kind(expected)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of " + className + " is not of type "
                    + expected.getSimpleName() + " but " + fields.get(fieldName).getSimpleName());
        }
    }

    long columnKey(String fieldName) {
        checkField(fieldName);
        return new ArrayList<>(fields.keySet()).indexOf(fieldName);
    }

    String fieldAt(long columnKey) {
        if (columnKey < 0 || columnKey >= fields.size()) {
            throw new IllegalArgumentException("No column " + columnKey + " in " + className);
        }
        return new ArrayList<>(fields.keySet()).get((int) columnKey);
    }

    private void checkNewField(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty");
        }
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
    }

    /** The boxed type, with int, short and byte (and their boxes) all taken as Long. */
    private static Class<?> kind(Class<?> type) {
        Class<?> boxed = MethodType.methodType(type).wrap().returnType();
        return boxed == Integer.class || boxed == Short.class || boxed == Byte.class ? Long.class : boxed;
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive()) {
            return null;
        }
        Class<?> kind = kind(type);
        return kind == Long.class ? (Object) 0L : kind == Boolean.class ? (Object) false
                : kind == Float.class ? (Object) 0f : (Object) 0d;
    }
}
