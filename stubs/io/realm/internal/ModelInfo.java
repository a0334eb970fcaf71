// Stand-in for Realm written for the JVM build: the persisted fields of a model class, by reflection.
package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Persisted fields are the declared instance fields of the class and its superclasses up to the
 * io.realm base, skipping static, transient and synthetic ones (Kotlin properties are their
 * backing fields). The column key of a field is its position. The primary key is the field id.
 */
public final class ModelInfo {
    private static final Map<Class<?>, ModelInfo> CACHE = new ConcurrentHashMap<>();

    public final Class<?> type;
    private final Field[] fields;
    private final RealmFieldType[] types;
    private final Map<String, Integer> columns = new HashMap<>();
    private final int primaryKey;

    public static ModelInfo of(Class<?> type) {
        ModelInfo info = CACHE.get(type);
        if (info == null) {
            info = new ModelInfo(type);
            CACHE.put(type, info);
        }
        return info;
    }

    private ModelInfo(Class<?> type) {
        if (!RealmObject.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers())) {
            throw new IllegalArgumentException(type.getSimpleName() + " is not part of the schema for this Realm");
        }
        this.type = type;
        List<Field> list = new ArrayList<>();
        collect(type, list);
        fields = list.toArray(new Field[0]);
        types = new RealmFieldType[fields.length];
        for (int i = 0; i < fields.length; i++) {
            types[i] = typeOf(fields[i]);
            columns.put(fields[i].getName(), i);
        }
        // Real Realm takes the primary key from the @PrimaryKey annotation, but this stub uses the
        // field named id whatever its annotations, so a class without such a field has no key (-1)
        // even if another field is annotated.
        Integer id = columns.get("id");
        primaryKey = id == null ? -1 : id;
    }

    private static void collect(Class<?> c, List<Field> out) {
        if (c == null || c == Object.class || c.getName().startsWith("io.realm.")) {
            return;
        }
        collect(c.getSuperclass(), out);
        for (Field field : c.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            out.add(field);
        }
    }

    private static RealmFieldType typeOf(Field field) {
        Class<?> t = field.getType();
        if (t == int.class || t == long.class || t == short.class || t == byte.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class) {
            return RealmFieldType.INTEGER;
        }
        if (t == boolean.class || t == Boolean.class) {
            return RealmFieldType.BOOLEAN;
        }
        if (t == String.class) {
            return RealmFieldType.STRING;
        }
        if (t == float.class || t == Float.class) {
            return RealmFieldType.FLOAT;
        }
        if (t == double.class || t == Double.class) {
            return RealmFieldType.DOUBLE;
        }
        if (t == byte[].class) {
            return RealmFieldType.BINARY;
        }
        if (t == Date.class) {
            return RealmFieldType.DATE;
        }
        if (Collection.class.isAssignableFrom(t)) {
            return RealmFieldType.LIST;
        }
        if (RealmModel.class.isAssignableFrom(t)) {
            return RealmFieldType.OBJECT;
        }
        throw new IllegalArgumentException("Field '" + field.getName() + "' of " + field.getDeclaringClass().getName()
                + " has a type that cannot be stored: " + t.getName());
    }

    public int size() {
        return fields.length;
    }

    /** IllegalArgumentException for a name that is not a persisted field. */
    public int columnIndex(String fieldName) {
        Integer column = columns.get(fieldName);
        if (column == null) {
            throw new IllegalArgumentException(String.format("Invalid query: field '%s' not found in class '%s'.",
                    fieldName, type.getSimpleName()));
        }
        return column;
    }

    public int checkColumn(long columnKey) {
        if (columnKey < 0 || columnKey >= fields.length) {
            throw new IllegalArgumentException("No column " + columnKey + " in " + type.getSimpleName());
        }
        return (int) columnKey;
    }

    public Field field(int column) {
        return fields[column];
    }

    public String name(int column) {
        return fields[column].getName();
    }

    public RealmFieldType fieldType(int column) {
        return types[column];
    }

    public Object get(Object object, int column) {
        try {
            return fields[column].get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void set(Object object, int column, Object value) {
        try {
            fields[column].set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean hasPrimaryKey() {
        return primaryKey >= 0;
    }

    public int primaryKeyColumn() {
        return primaryKey;
    }

    public Object primaryKey(Object object) {
        return get(object, primaryKey);
    }

    /** A new instance through the no-arg constructor (its side effects run; callers overwrite every field). */
    public Object newInstance() {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " needs a no-argument constructor", e);
        }
    }
}
