package com.calvotro.ihour;

import android.content.Context;

import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

/**
 * Writes models to the local store: saves upsert by id and return the stored instance, deletes go
 * by id. Each write runs in the caller's open transaction, or in one of its own when none is open.
 * The boolean of the save forms tells whether the change is the app's own (true) or one applied
 * from elsewhere (false).
 */
public final class EntryDeleter {

    private EntryDeleter() {
    }

    /** Upserts the model and returns the stored instance. */
    public static <E extends RealmModel> E saveModel(Context context, Realm realm, E model, boolean ownChange) {
        boolean own = !realm.isInTransaction();
        if (own) {
            realm.beginTransaction();
        }
        E saved = realm.copyToRealmOrUpdate(model);
        if (own) {
            realm.commitTransaction();
        }
        return saved;
    }

    public static <E extends RealmModel> E saveModel(Context context, Realm realm, E model) {
        return saveModel(context, realm, model, true);
    }

    /** The caller holds the transaction open. */
    public static <E extends RealmModel> E saveModelInTransaction(Context context, Realm realm, E model, boolean ownChange) {
        return saveModel(context, realm, model, ownChange);
    }

    public static <E extends RealmModel> E persist(Context context, Realm realm, E model, boolean ownChange) {
        return saveModel(context, realm, model, ownChange);
    }

    public static <E extends RealmModel> E update(Context context, Realm realm, E model, boolean ownChange) {
        return saveModel(context, realm, model, ownChange);
    }

    public static <E extends RealmModel> E updateEntry(Context context, Realm realm, E model, boolean ownChange) {
        return saveModel(context, realm, model, ownChange);
    }

    public static <E extends RealmModel> E saveEntryState(Context context, Realm realm, E model, boolean ownChange) {
        return saveModel(context, realm, model, ownChange);
    }

    /** Stores a newly reached achievement (or another model) in the caller's transaction. */
    public static <E extends RealmModel> E delete(Context context, Realm realm, E model, boolean ownChange) {
        return saveModel(context, realm, model, ownChange);
    }

    /** Deletes the model of the class with this id; an unknown id deletes nothing. */
    public static void deleteById(Realm realm, String id, Class<? extends RealmModel> clazz) {
        boolean own = !realm.isInTransaction();
        if (own) {
            realm.beginTransaction();
        }
        RealmQuery<? extends RealmModel> query = realm.where(clazz);
        query.equalTo("id", id);
        RealmResults<? extends RealmModel> found = query.findAll();
        found.deleteAllFromRealm();
        if (own) {
            realm.commitTransaction();
        }
    }

    public static void deleteById(Context context, Realm realm, String id, Class<? extends RealmModel> clazz) {
        deleteById(realm, id, clazz);
    }

    public static void deleteModelById(Context context, Realm realm, String id, Class<? extends RealmModel> clazz) {
        deleteById(realm, id, clazz);
    }

    public static void delete(Context context, Realm realm, String id, Class<? extends RealmModel> clazz) {
        deleteById(realm, id, clazz);
    }
}
