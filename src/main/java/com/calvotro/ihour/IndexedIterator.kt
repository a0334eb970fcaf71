/*
 * Adapts an indexed collection to MutableIterator: subclasses supply get and removeAt, and remove
 * steps index and size back so the element shifted into the gap is returned next.
 */
package com.calvotro.ihour

abstract class IndexedIterator<T>(var size: Int) : MutableIterator<T> {
    var index = 0
    var canRemove = false
    override fun hasNext(): Boolean {
        return index < size
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        val item = get(index)
        index++
        canRemove = true
        return item
    }

    override fun remove() {
        check(canRemove) { "Call next() before removing an element." }
        index--
        removeAt(index)
        size--
        canRemove = false
    }

    abstract fun get(index: Int): T
    abstract fun removeAt(index: Int)
}
