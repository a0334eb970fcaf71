package com.calvotro.ihour;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A {@link LinkedHashMap} that rejects {@link #clear}, {@link #put}, {@link #putAll} and
 * {@link #remove} with {@link UnsupportedOperationException} once {@link #mutable} is false.
 */
public final class FrozenLinkedMap<K, V> extends LinkedHashMap<K, V> {

  /** Shared empty instance; it does not allow mutation. */
  public static final FrozenLinkedMap<?, ?> EMPTY = new FrozenLinkedMap<>();

  /** Flag indicating whether mutation is still allowed. */
  public boolean mutable;

  static {
    // EMPTY is frozen right after construction, so any mutation through it throws.
    EMPTY.mutable = false;
  }

  public FrozenLinkedMap() {
    mutable = true;
  }

  /**
   * mutable is not set here and keeps its default of false, so a map copied this way rejects every
   * later mutation.
   */
  public FrozenLinkedMap(Map map) {
    super(map);
  }

  public static int hashValue(Object o) {
    if (o instanceof byte[]) {
      // Content hash of the bytes, seeded with the length; a result of 0 becomes 1.
      byte[] b = (byte[]) o;
      Charset charset = ProtoInternal.CHARSET;
      int result = b.length;
      for (int i = 0; i < b.length; i++) {
        // Example: bytes {1, 2} give 2, then 63, then 1955.
        result = 31 * result + b[i];
      }
      return (result != 0) ? result : 1;

    } else if (o instanceof UnhashableValue) {
      throw new UnsupportedOperationException();
    } else {
      return o.hashCode();
    }
  }

  /** Throws UnsupportedOperationException if mutation is not allowed. */
  public final void ensureMutable() {
    if (!mutable) {
      throw new UnsupportedOperationException();
    }
  }

  @Override
  public final void clear() {
    ensureMutable();
    super.clear();
  }

  @Override
  public final Set<Map.Entry<K, V>> entrySet() {
    // An empty map returns the immutable empty set.
    return isEmpty() ? Collections.<Map.Entry<K, V>>emptySet() : super.entrySet();
  }

  /**
   * Structural equality. Byte array values are compared by content.
   */
  @Override
  @SuppressWarnings("unchecked")
  public final boolean equals(Object o) {
    if (!(o instanceof Map)) {
      return false;
    }
    Map<K, V> other = (Map<K, V>) o;
    if (this == other) {
        return true;
    }
    if (this.size() != other.size()) return false;
    for (Map.Entry<K, V> e : entrySet()) {
      if (!other.containsKey(e.getKey())) return false;
      V v1 = e.getValue();
      V v2 = other.get(e.getKey());
      if (v1 instanceof byte[] && v2 instanceof byte[]) {
        if (!Arrays.equals((byte[]) v1, (byte[]) v2)) return false;
      } else if (!v1.equals(v2)) return false;
    }
    return true;
  }

  /**
   * Structural hashCode. Computed as the sum of the pair-wise hashes of the
   * keys and values xor'ed together.
   */
  @Override
  public final int hashCode() {
    int result = 0;
    for (Map.Entry<K, V> e : entrySet()) {
      // Summing the per-entry terms makes the hash independent of insertion order, matching
      // equals, which also ignores order.
      result += hashValue(e.getKey()) ^ hashValue(e.getValue());
    }
    return result;
  }

  @Override
  public final V put(K key, V value) {
    ensureMutable();
    Charset charset = ProtoInternal.CHARSET;
    // Null keys and values are rejected
    key.getClass();
    value.getClass();
    return super.put(key, value);
  }

  @Override
  public final void putAll(Map<? extends K, ? extends V> m) {
    ensureMutable();
    // Every key and value is checked before super.putAll runs, so a single null leaves the map
    // unchanged.
    for (K t : m.keySet()) {
      Charset charset = ProtoInternal.CHARSET;
      t.getClass();
      m.get(t).getClass();
    }
    super.putAll(m);
  }

  @Override
  public final V remove(Object object) {
    ensureMutable();
    return super.remove(object);
  }
}
