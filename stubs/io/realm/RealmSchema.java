// Stand-in for Realm written for the JVM build: the schema cache reached as realm.schema, and the classes of a DynamicRealm.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ModelInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsKeyPathMapping;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Two uses. On a typed handle (Realm.schema) it gives tables and column info of the model classes; its
 * schema is fixed, so it has no dynamic classes (get returns null) and create throws. On a
 * DynamicRealm (its field schema) get and create work on the named classes of that Realm.
 */
public final class RealmSchema {
    /** Key-path mapping of the store. Field names map to themselves. Null on a DynamicRealm's schema. */
    public final OsKeyPathMapping keyPathMapping;
    private final Realm realm;
    private final DynamicRealm dynamicRealm;
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema(Realm realm, OsKeyPathMapping mapping) {
        this.realm = realm;
        this.keyPathMapping = mapping;
        this.dynamicRealm = null;
    }

    RealmSchema(DynamicRealm dynamicRealm) {
        this.realm = null;
        this.keyPathMapping = null;
        this.dynamicRealm = dynamicRealm;
    }

    public Table getTable(Class<? extends RealmModel> clazz) {
        return new Table(typedRealm(), ModelInfo.of(clazz));
    }

    public ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        typedRealm();
        return new ColumnInfo(ModelInfo.of(clazz));
    }

    /** The class with this name, or null. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    /** A new class without fields or rows; IllegalArgumentException if the name is taken. */
    public RealmObjectSchema create(String className) {
        if (dynamicRealm == null) {
            throw new UnsupportedOperationException("The schema of a typed Realm is immutable; change it in a migration (DynamicRealm).");
        }
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema objectSchema = new RealmObjectSchema(dynamicRealm, className);
        classes.put(className, objectSchema);
        return objectSchema;
    }

    private Realm typedRealm() {
        if (realm == null) {
            throw new UnsupportedOperationException("A DynamicRealm's schema has no model-class tables.");
        }
        return realm;
    }
}
