/*
 * Null variant of RealmMixedOperator, tagged Type.NULL: getValue returns null for any class, and
 * the native form is a NativeRealmAny built with no arguments.
 */
package com.calvotro.ihour;

import io.realm.internal.core.NativeRealmAny;

/**
 * Represents a null value.
 */
public final class RealmMixedNull extends RealmMixedOperator {

    public RealmMixedNull() {
        super(RealmMixed.Type.NULL);
    }

    @Override
    public <T> T getValue(Class<T> clazz) {
        return null;
    }

    @Override
    public NativeRealmAny createNativeRealmAny() {
        return new NativeRealmAny();
    }

    @Override
    public String toString() {
        return "null";
    }

    @Override
    public boolean equals(Object obj) {
        // True for any object whose runtime class is exactly RealmMixedNull, so all null values
        // compare equal, but subclass instances do not.
        return obj != null && RealmMixedNull.class.equals(obj.getClass());
    }

    /**
     * Unlike the no-argument constructor, this passes a caller-chosen type and native value
     * through unchanged.
     */
    public RealmMixedNull(RealmMixed.Type type, NativeRealmAny any) {
        super(type, any);
    }
}
