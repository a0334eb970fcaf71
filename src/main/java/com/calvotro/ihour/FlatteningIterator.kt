/*
 * Walks a tree depth-first in pre-order: each element is returned first, then a non-empty
 * transform result becomes current while the enclosing iterator waits on stack.
 */
package com.calvotro.ihour

class FlatteningIterator<T : Any?>(source: Iterator<T>, private val transform: (T) -> Iterator<T>?) : Iterator<T>, Marker {
    private var current: Iterator<T> = source
    private val stack = ArrayList<Iterator<T>>()
    override fun hasNext(): Boolean = current.hasNext()
    override fun next(): T {
        val cur = current.next()
        val iter = transform(cur)
        val stack = stack

        if (iter != null && iter.hasNext()) {
            stack.add(current)
            current = iter
        } else {
            // Exhausted iterators are popped at once, because hasNext checks only current and
            // would otherwise report false too early.
            while (!current.hasNext() && stack.isNotEmpty()) {
                current = stack.last()
                stack.removeLast()
            }
        }

        return cur
    }
}
