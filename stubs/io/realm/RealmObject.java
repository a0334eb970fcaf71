// Stand-in for Realm written for the JVM build: base class of stored models.
package io.realm;

/**
 * A stored ("managed") object is the very instance kept by the store, so setter calls on it
 * persist. All state here is transient, so Gson and Java serialization skip it.
 */
public abstract class RealmObject implements RealmModel {
    transient Store realmStore;
    transient Realm realmHandle;
    transient boolean realmRemoved;

    public RealmObject() {
    }

    /** True for unmanaged objects; false once a stored object was deleted. */
    public boolean isValid() {
        return realmStore == null || !realmRemoved;
    }

    public boolean isManaged() {
        return realmStore != null;
    }

    public void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (realmRemoved) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        realmStore.delete(this);
    }

    /** The handle that stored this object; null for unmanaged objects. */
    public Realm getRealm() {
        return realmHandle;
    }

    public static boolean isManaged(RealmModel object) {
        return object instanceof RealmObject && ((RealmObject) object).isManaged();
    }
}
