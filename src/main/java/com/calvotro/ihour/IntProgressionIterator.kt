/*
 * Walks from first to last by step, ending once last has been returned.
 */
package com.calvotro.ihour

import java.util.NoSuchElementException

class IntProgressionIterator(
    first: Int,
    val last: Int,
    val step: Int
) : BaseIntIterator() {
    /**
     * Expects last to be reachable in whole steps, as in 1, 3, 5 for 1 to 5 by 2; an empty range
     * starts exhausted.
     */
    var hasMore = if (step > 0) first <= last else first >= last
    var nextValue = if (hasMore) first else last

    override fun hasNext(): Boolean = hasMore

    override fun nextInt(): Int {
        val value = nextValue
        if (value == last) {
            if (!hasMore) {
                throw NoSuchElementException()
            }
            hasMore = false
        } else {
            nextValue += step
        }
        return value
    }
}
