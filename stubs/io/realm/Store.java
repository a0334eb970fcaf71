// Stand-in for Realm written for the JVM build: the in-memory store shared by all handles of one configuration name.
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ModelInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.objectstore.OsKeyPathMapping;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Objects are kept per model class in insertion order, keyed by primary key (the field named id;
 * classes without one are keyed by identity). The stored instances are handed out by queries.
 * Data methods synchronize on the store; a write transaction also holds writeLock.
 */
final class Store {
    private static final Map<String, Store> OPEN = new HashMap<>();

    final String name;
    final OsKeyPathMapping mapping = new OsKeyPathMapping();
    final OsSharedRealm shared = new OsSharedRealm(this);
    private long schemaVersion;
    private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private Snapshot snapshot;
    private BaseRealm transactionOwner;

    private Store(String name, long schemaVersion) {
        this.name = name;
        this.schemaVersion = schemaVersion;
    }

    static synchronized Store open(RealmConfiguration configuration) {
        Store store = OPEN.get(configuration.name);
        if (store == null) {
            store = new Store(configuration.name, configuration.schemaVersion);
            OPEN.put(configuration.name, store);
            return store;
        }
        if (configuration.schemaVersion < store.schemaVersion) {
            throw new IllegalArgumentException(String.format("Provided schema version %d is less than last set version %d.",
                    configuration.schemaVersion, store.schemaVersion));
        }
        // With a higher version and a migration set, only the stored version number is raised and
        // migrate is never called, unlike Realm, which runs the migration from the old version to
        // the new one before the Realm opens.
        if (configuration.schemaVersion > store.schemaVersion) {
            if (configuration.migration == null) {
                throw new RealmMigrationNeededException("Migration is required due to the schema version change from "
                        + store.schemaVersion + " to " + configuration.schemaVersion + " in " + configuration.name);
            }
            // The stored objects are Java instances already in the current shape: nothing to migrate.
            store.schemaVersion = configuration.schemaVersion;
        }
        return store;
    }

    /**
     * Deleting always succeeds and marks every stored object invalid, even while handles on this
     * name are open, unlike Realm.deleteRealm, which throws IllegalStateException for a Realm that
     * is still open.
     */
    static synchronized boolean delete(String name) {
        Store store = OPEN.remove(name);
        if (store != null) {
            synchronized (store) {
                for (LinkedHashMap<Object, RealmObject> table : store.tables.values()) {
                    for (RealmObject object : table.values()) {
                        object.realmRemoved = true;
                    }
                }
                store.tables.clear();
            }
        }
        return true;
    }

    // ---- transactions

    void begin(BaseRealm owner) {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + name);
        }
        writeLock.lock();
        synchronized (this) {
            snapshot = new Snapshot();
            transactionOwner = owner;
        }
    }

    void commit() {
        // Unmanaged models put into a stored object's list stay unmanaged until this commit,
        // unlike Realm, where adding one to a managed RealmList copies it into the Realm at once.
        checkInTransaction();
        try {
            synchronized (this) {
                adoptUnmanagedLinks();
            }
        } finally {
            endTransaction();
        }
    }

    void cancel() {
        checkInTransaction();
        try {
            synchronized (this) {
                snapshot.restore();
            }
        } finally {
            endTransaction();
        }
    }

    private void endTransaction() {
        synchronized (this) {
            snapshot = null;
            transactionOwner = null;
        }
        writeLock.unlock();
    }

    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!inTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void handleClosed(BaseRealm handle) {
        if (inTransaction() && transactionOwner == handle) {
            cancel();
        }
    }

    // ---- reads

    synchronized List<Object> rows(Class<?> clazz) {
        LinkedHashMap<Object, RealmObject> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>(table.values());
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmModel> E detach(E object) {
        return (E) exportObject(checkValidManaged(object), new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmModel> ArrayList<E> detachAll(Iterable<E> objects) {
        IdentityHashMap<Object, Object> seen = new IdentityHashMap<>();
        ArrayList<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add((E) exportObject(checkValidManaged(object), seen));
        }
        return copies;
    }

    private RealmObject checkValidManaged(RealmModel object) {
        if (!(object instanceof RealmObject) || ((RealmObject) object).realmStore != this
                || ((RealmObject) object).realmRemoved) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return (RealmObject) object;
    }

    private Object exportObject(RealmObject source, IdentityHashMap<Object, Object> seen) {
        Object done = seen.get(source);
        if (done != null) {
            return done;
        }
        ModelInfo info = ModelInfo.of(source.getClass());
        Object copy = info.newInstance();
        seen.put(source, copy);
        for (int column = 0; column < info.size(); column++) {
            info.set(copy, column, exportValue(info.field(column), info.get(source, column), seen));
        }
        return copy;
    }

    private Object exportValue(Field field, Object value, IdentityHashMap<Object, Object> seen) {
        if (value instanceof RealmObject) {
            return exportObject((RealmObject) value, seen);
        }
        if (value instanceof Collection) {
            Collection<Object> copy = newCollection(field, value);
            for (Object element : (Collection<?>) value) {
                copy.add(element instanceof RealmObject ? exportObject((RealmObject) element, seen) : copyValue(element));
            }
            return copy;
        }
        return copyValue(value);
    }

    // ---- writes

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmModel> E copyIn(E object, Realm handle, boolean update) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return (E) importObject(asRealmObject(object), handle, update, new IdentityHashMap<>());
    }

    synchronized <E extends RealmModel> E create(Class<E> clazz, Object primaryKey, Realm handle) {
        checkInTransaction();
        ModelInfo info = ModelInfo.of(clazz);
        if (!info.hasPrimaryKey()) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key field 'id'.");
        }
        LinkedHashMap<Object, RealmObject> table = table(clazz);
        // An existing key gives IllegalArgumentException in this stub, unlike Realm, which throws
        // RealmPrimaryKeyConstraintException.
        if (table.containsKey(primaryKey)) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKey);
        }
        RealmObject object = (RealmObject) info.newInstance();
        info.set(object, info.primaryKeyColumn(), primaryKey);
        manage(object, handle);
        table.put(primaryKey, object);
        return clazz.cast(object);
    }

    synchronized void delete(RealmObject object) {
        deleteAllOf(Collections.singletonList(object));
    }

    synchronized void deleteClass(Class<?> clazz) {
        checkInTransaction();
        ModelInfo.of(clazz);
        deleteAllOf(rows(clazz));
    }

    synchronized void deleteAll() {
        checkInTransaction();
        List<Object> all = new ArrayList<>();
        for (LinkedHashMap<Object, RealmObject> table : tables.values()) {
            all.addAll(table.values());
        }
        deleteAllOf(all);
    }

    /** Removes the objects, marks them invalid and drops them from every list or link that holds them. */
    synchronized void deleteAllOf(Collection<?> objects) {
        checkInTransaction();
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object element : objects) {
            RealmObject object = (RealmObject) element;
            if (object.realmStore != this || object.realmRemoved) {
                continue;
            }
            LinkedHashMap<Object, RealmObject> table = tables.get(object.getClass());
            if (table != null) {
                ModelInfo info = ModelInfo.of(object.getClass());
                Object key = info.hasPrimaryKey() ? info.primaryKey(object) : null;
                if (info.hasPrimaryKey() && table.get(key) == object) {
                    table.remove(key);
                } else {
                    table.values().removeIf(v -> v == object);
                }
            }
            object.realmRemoved = true;
            gone.add(object);
        }
        if (gone.isEmpty()) {
            return;
        }
        for (LinkedHashMap<Object, RealmObject> table : tables.values()) {
            for (RealmObject holder : table.values()) {
                ModelInfo info = ModelInfo.of(holder.getClass());
                for (int column = 0; column < info.size(); column++) {
                    Object value = info.get(holder, column);
                    if (value instanceof Collection) {
                        ((Collection<?>) value).removeIf(gone::contains);
                    } else if (value instanceof RealmObject && gone.contains(value)) {
                        info.set(holder, column, null);
                    }
                }
            }
        }
    }

    private RealmObject importObject(RealmObject source, Realm handle, boolean update, IdentityHashMap<Object, Object> seen) {
        if (source.realmStore == this) {
            if (source.realmRemoved) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads or deleted objects cannot be copied into this Realm instance.");
            }
            return source;
        }
        Object done = seen.get(source);
        if (done != null) {
            return (RealmObject) done;
        }
        ModelInfo info = ModelInfo.of(source.getClass());
        LinkedHashMap<Object, RealmObject> table = table(source.getClass());
        Object key = info.hasPrimaryKey() ? info.primaryKey(source) : new Object();
        RealmObject target = info.hasPrimaryKey() ? table.get(key) : null;
        // With update false, a key already stored gives IllegalArgumentException here, unlike
        // Realm's copyToRealm, which throws RealmPrimaryKeyConstraintException.
        if (target != null && !update) {
            throw new IllegalArgumentException("Primary key value already exists: " + key);
        }
        if (target == null) {
            target = (RealmObject) info.newInstance();
            manage(target, handle);
            table.put(key, target);
        }
        seen.put(source, target);
        for (int column = 0; column < info.size(); column++) {
            Object value = info.get(source, column);
            info.set(target, column, importValue(info.field(column), value, info.get(target, column), handle, update, seen));
        }
        return target;
    }

    @SuppressWarnings("unchecked")
    private Object importValue(Field field, Object value, Object current, Realm handle, boolean update, IdentityHashMap<Object, Object> seen) {
        if (value == null && RealmList.class.isAssignableFrom(field.getType())) {
            value = new RealmList<>(); // a stored object's list reads empty, never null, as in Realm
        }
        if (value instanceof RealmObject) {
            return importObject((RealmObject) value, handle, update, seen);
        }
        if (value instanceof Collection) {
            List<Object> elements = new ArrayList<>((Collection<?>) value);
            // Keep the stored list instance, so references to it see the new content.
            Collection<Object> target = current instanceof Collection ? (Collection<Object>) current : newCollection(field, value);
            target.clear();
            for (Object element : elements) {
                target.add(element instanceof RealmObject ? importObject((RealmObject) element, handle, update, seen) : copyValue(element));
            }
            return target;
        }
        return copyValue(value);
    }

    /** At commit: unmanaged models put into lists or links of stored objects are upserted and replaced. */
    private void adoptUnmanagedLinks() {
        IdentityHashMap<Object, Object> seen = new IdentityHashMap<>();
        for (LinkedHashMap<Object, RealmObject> table : new ArrayList<>(tables.values())) {
            for (RealmObject holder : new ArrayList<>(table.values())) {
                ModelInfo info = ModelInfo.of(holder.getClass());
                for (int column = 0; column < info.size(); column++) {
                    Object value = info.get(holder, column);
                    if (value instanceof RealmObject && ((RealmObject) value).realmStore != this) {
                        info.set(holder, column, importObject((RealmObject) value, holder.realmHandle, true, seen));
                    } else if (value instanceof Collection && hasUnmanaged((Collection<?>) value)) {
                        @SuppressWarnings("unchecked")
                        Collection<Object> list = (Collection<Object>) value;
                        List<Object> elements = new ArrayList<>(list);
                        list.clear();
                        for (Object element : elements) {
                            boolean unmanaged = element instanceof RealmObject && ((RealmObject) element).realmStore != this;
                            list.add(unmanaged ? importObject((RealmObject) element, holder.realmHandle, true, seen) : element);
                        }
                    }
                }
            }
        }
    }

    private boolean hasUnmanaged(Collection<?> list) {
        for (Object element : list) {
            if (element instanceof RealmObject && ((RealmObject) element).realmStore != this) {
                return true;
            }
        }
        return false;
    }

    private LinkedHashMap<Object, RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
    }

    private void manage(RealmObject object, Realm handle) {
        object.realmStore = this;
        object.realmHandle = handle;
        object.realmRemoved = false;
    }

    private static RealmObject asRealmObject(RealmModel object) {
        if (!(object instanceof RealmObject)) {
            throw new IllegalArgumentException("The stand-in stores only subclasses of io.realm.RealmObject: " + object.getClass().getName());
        }
        return (RealmObject) object;
    }

    private static Object copyValue(Object value) {
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    /** An empty collection for the field: the value's own class if it is an ArrayList, else the field's type. */
    @SuppressWarnings("unchecked")
    private static Collection<Object> newCollection(Field field, Object like) {
        List<Class<?>> candidates = new ArrayList<>();
        if (like instanceof ArrayList) {
            candidates.add(like.getClass());
        }
        candidates.add(field.getType());
        for (Class<?> candidate : candidates) {
            if (Collection.class.isAssignableFrom(candidate) && !candidate.isInterface()
                    && !Modifier.isAbstract(candidate.getModifiers())) {
                try {
                    Constructor<?> constructor = candidate.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    return (Collection<Object>) constructor.newInstance();
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                    // try the next candidate
                }
            }
        }
        Class<?> type = field.getType();
        if (type.isAssignableFrom(RealmList.class)) {
            return new RealmList<>();
        }
        if (type.isAssignableFrom(LinkedHashSet.class)) {
            return new LinkedHashSet<>();
        }
        throw new IllegalArgumentException("Cannot create a collection for field '" + field.getName() + "' of type " + type.getName());
    }

    /** Everything a cancelled transaction must put back. */
    private final class Snapshot {
        private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> savedTables = new HashMap<>();
        private final IdentityHashMap<RealmObject, Object[]> savedValues = new IdentityHashMap<>();
        private final IdentityHashMap<Collection<Object>, List<Object>> savedLists = new IdentityHashMap<>();

        @SuppressWarnings("unchecked")
        Snapshot() {
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> entry : tables.entrySet()) {
                savedTables.put(entry.getKey(), new LinkedHashMap<>(entry.getValue()));
                for (RealmObject object : entry.getValue().values()) {
                    ModelInfo info = ModelInfo.of(object.getClass());
                    Object[] values = new Object[info.size()];
                    for (int column = 0; column < values.length; column++) {
                        values[column] = info.get(object, column);
                        if (values[column] instanceof Collection) {
                            Collection<Object> list = (Collection<Object>) values[column];
                            savedLists.put(list, new ArrayList<>(list));
                        }
                    }
                    savedValues.put(object, values);
                }
            }
        }

        void restore() {
            for (LinkedHashMap<Object, RealmObject> table : tables.values()) {
                for (RealmObject object : table.values()) {
                    if (!savedValues.containsKey(object)) {
                        object.realmRemoved = true;
                    }
                }
            }
            tables.clear();
            tables.putAll(savedTables);
            for (Map.Entry<RealmObject, Object[]> entry : savedValues.entrySet()) {
                RealmObject object = entry.getKey();
                ModelInfo info = ModelInfo.of(object.getClass());
                Object[] values = entry.getValue();
                for (int column = 0; column < values.length; column++) {
                    info.set(object, column, values[column]);
                }
                object.realmStore = Store.this;
                object.realmRemoved = false;
            }
            for (Map.Entry<Collection<Object>, List<Object>> entry : savedLists.entrySet()) {
                entry.getKey().clear();
                entry.getKey().addAll(entry.getValue());
            }
        }
    }
}
