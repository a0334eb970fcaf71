/*
 * A random-access List that can be frozen, report whether it is mutable, and be compacted to a
 * given capacity.
 */
package com.calvotro.ihour;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList<E> extends List<E>, RandomAccess {
    void freeze();

    boolean isMutable();

    IndexedList<E> compact(int capacity);
}
