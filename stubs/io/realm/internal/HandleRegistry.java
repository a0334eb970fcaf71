// Stand-in for Realm written for the JVM build: Java objects keyed by long in place of native pointers.
package io.realm.internal;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Handles start at 1; 0 means "none". Strong entries live until taken (values handed from one
 * call to the next); weak entries live as long as their object.
 */
public final class HandleRegistry {
    private static final AtomicLong NEXT = new AtomicLong();
    private static final Map<Long, Object> STRONG = new ConcurrentHashMap<>();
    private static final Map<Long, WeakReference<Object>> WEAK = new ConcurrentHashMap<>();

    private HandleRegistry() {
    }

    public static long put(Object object) {
        long handle = NEXT.incrementAndGet();
        STRONG.put(handle, object);
        return handle;
    }

    public static long putWeak(Object object) {
        long handle = NEXT.incrementAndGet();
        putWeak(handle, object);
        return handle;
    }

    public static void putWeak(long handle, Object object) {
        WEAK.put(handle, new WeakReference<>(object));
        if (handle % 1024 == 0) {
            WEAK.values().removeIf(reference -> reference.get() == null);
        }
    }

    /** The object behind the handle; IllegalStateException if there is none. */
    public static Object get(long handle) {
        Object object = STRONG.get(handle);
        if (object == null) {
            WeakReference<Object> reference = WEAK.get(handle);
            object = reference == null ? null : reference.get();
        }
        if (object == null) {
            throw new IllegalStateException("No object behind handle " + handle);
        }
        return object;
    }

    /** Like get, and a strong entry is released. */
    public static Object take(long handle) {
        Object object = STRONG.remove(handle);
        return object != null ? object : get(handle);
    }
}
