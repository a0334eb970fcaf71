// Stand-in for Realm written for the JVM build: the Realm class.
package io.realm;

import android.content.Context;

import java.util.ArrayList;

/**
 * Every handle of one configuration name shares one in-memory store. Queries return the stored
 * instances themselves. A write transaction belongs to the thread that began it (as when one
 * Realm instance is cached per thread): another handle on that thread sees it as its own, and
 * other threads wait in beginTransaction until it ends. There is no read isolation: all threads
 * see the same instances.
 */
public class Realm extends BaseRealm {
    private static RealmConfiguration defaultConfiguration;

    /** The configuration. */
    public final RealmConfiguration configuration;
    /** The schema cache (key-path mapping, tables, column info). */
    public final RealmSchema schema;

    private Realm(RealmConfiguration configuration, Store store) {
        super(store);
        this.configuration = configuration;
        this.schema = new RealmSchema(this, store.mapping);
    }

    /** Realm.init(context). Nothing to load on the JVM. */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
    }

    /** setDefaultConfiguration(config). */
    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /** Before setDefaultConfiguration a default configuration (schema version 0, no migration) is used. */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            if (defaultConfiguration == null) {
                defaultConfiguration = new RealmConfiguration.Builder().build();
            }
            configuration = defaultConfiguration;
        }
        return new Realm(configuration, Store.open(configuration));
    }

    /** Drops the store of this configuration and invalidates its objects (test reset). */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        return Store.delete(configuration.name);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        store.begin(this);
    }

    public void commitTransaction() {
        store.commit();
    }

    /** Restores every stored object, list and table to their state at beginTransaction. */
    public void cancelTransaction() {
        store.cancel();
    }

    public boolean isInTransaction() {
        return store.inTransaction();
    }

    /** Commits when execute returns; cancels and rethrows when it throws. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable t) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw t;
        }
        if (isInTransaction()) {
            commitTransaction();
        }
    }

    /** Runs synchronously on the calling thread, then calls onSuccess on the same thread. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeTransaction(transaction);
        if (onSuccess != null) {
            onSuccess.onSuccess();
        }
    }

    /** Inserts; throws IllegalArgumentException when the primary key is already stored. */
    public <E extends RealmModel> E copyToRealm(E object) {
        return store.copyIn(object, this, false);
    }

    /** Upsert by primary key (field id), cascading into linked objects. Returns the stored instance. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return store.copyIn(object, this, true);
    }

    public <E extends RealmModel> ArrayList<E> copyToRealmOrUpdate(Iterable<E> objects) {
        ArrayList<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(store.copyIn(object, this, true));
        }
        return stored;
    }

    public void insertOrUpdate(RealmModel object) {
        store.copyIn(object, this, true);
    }

    /** A stored object with the constructor's defaults and the given primary key. */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        return store.create(clazz, primaryKeyValue, this);
    }

    /** A detached deep copy (objects and lists). */
    public <E extends RealmModel> E copyFromRealm(E object) {
        return store.detach(object);
    }

    public <E extends RealmModel> ArrayList<E> copyFromRealm(Iterable<E> objects) {
        return store.detachAll(objects);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        store.deleteClass(clazz);
    }

    public void deleteAll() {
        store.deleteAll();
    }

    /** The store is shared and always current. */
    public void refresh() {
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }
}
