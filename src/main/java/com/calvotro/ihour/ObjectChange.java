/*
 * Wraps one Realm model object; equality and hashing depend only on that object, and toString
 * always reports a null changeset.
 */
package com.calvotro.ihour;

import io.realm.RealmModel;
public final class ObjectChange<E extends RealmModel> {
    public final E object;

    public ObjectChange(RealmModel objectBase) {
        // An unchecked cast: generics are erased, so the type E is not checked at runtime here.
        this.object = (E) objectBase;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ObjectChange.class == obj.getClass()) {
            ObjectChange objectChange = (ObjectChange) obj;
            // A null wrapped object makes equals and hashCode throw NullPointerException.
            if (this.object.equals(objectChange.object)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "ObjectChange{object=" + this.object + ", changeset=null}";
    }
}
