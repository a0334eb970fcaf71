package com.calvotro.ihour

// Entry set view of a map; an entry matches by key and value equality.
abstract class AbstractMapEntrySet<E : Map.Entry<K, V>, K, V> : AbstractCollectionBase<E>() {
    final override fun contains(element: E): Boolean {
        return (this as MapEntriesSet).backing.containsEntry(element)
    }

    /**
     * Mutability is checked first, then the entry is removed only if the key exists and its stored
     * value equals the entry's value.
     */
    final override fun remove(element: E): Boolean {
        val entry = element
        val backing = (this as MapEntriesSet).backing
        backing.checkIsMutable()
        val idx = backing.findKey(entry.key)
        if (idx < 0) return false
        if (backing.values!![idx] != entry.value) return false
        backing.removeKeyAt(idx)
        return true
    }
}
