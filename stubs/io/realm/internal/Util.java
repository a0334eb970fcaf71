// Stand-in for Realm written for the JVM build: model class helpers.
package io.realm.internal;

public final class Util {
    private Util() {
    }

    /** The model class behind a (proxy) class. There are no proxies, so the class itself. */
    public static Class<?> getOriginalModelClass(Class<?> clazz) {
        return clazz;
    }
}
