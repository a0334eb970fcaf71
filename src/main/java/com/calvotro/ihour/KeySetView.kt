/*
 * Live view of BackingMap's keys. Queries and removals go straight to the map, so changes show in
 * both directions, while adding throws because a key cannot be added without a value.
 */
package com.calvotro.ihour

class KeySetView<E>(private val backingMap: BackingMap<E, *>) : AbstractCollectionBase<E>() {

    override fun add(element: E): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<E>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        backingMap.clear()
    }

    override fun contains(element: E): Boolean {
        return backingMap.containsKey(element)
    }

    override fun isEmpty(): Boolean {
        return backingMap.isEmpty()
    }

    override fun iterator(): MutableIterator<E> {
        return BackingMap.KeysIterator(backingMap)
    }

    override fun remove(element: E): Boolean {
        // Mutability is checked before the lookup, so a read-only map rejects the call even when
        // the key is absent.
        backingMap.checkIsMutable()
        val index = backingMap.findKey(element)
        if (index < 0) return false
        backingMap.removeKeyAt(index)
        return true
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        // Bulk removals check mutability first, then fall back on the base implementation.
        backingMap.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backingMap.checkIsMutable()
        return super.retainAll(elements)
    }

    override val size: Int
        get() = backingMap.size

}
