package com.calvotro.ihour

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

public abstract class LockFreeListNode<N : LockFreeListNode<N>>(initialValue: InitialValue) {
    @Volatile
    private var _next: Any? = null

    @Volatile
    private var _prev: Any? = initialValue

    public abstract val isRemoved: Boolean

    public fun clearPrev() {
        // lazySet is an ordered write without a full fence.
        prevUpdater.lazySet(this, null)
    }

    public fun getNext(): N? {
        val next = nextUpdater.get(this)
        // Both the CLOSED marker and a raw null read as the end of the list.
        return if (next === EnumEntriesFactory.CLOSED) null else next as N
    }

    public fun remove() {
        // The tail node is never removed
        if (getNext() == null) return

        removal@ while (true) {
            // Search for the closest alive prev
            var prevAlive = prevUpdater.get(this) as LockFreeListNode<*>?
            while (prevAlive != null && prevAlive.isRemoved) {
                prevAlive = prevUpdater.get(prevAlive) as LockFreeListNode<*>?
            }

            // Find an alive next (i.e. skip all the removed)
            var nextAlive: LockFreeListNode<*> = getNext()!!
            while (nextAlive.isRemoved) {
                // The walk stops at the last node even if it is removed, because the tail is never
                // unlinked.
                nextAlive = nextAlive.getNext() ?: break
            }

            // Point the prev of the alive next node at the alive prev, keeping a null prev null
            while (true) {
                val oldPrev = prevUpdater.get(nextAlive)
                val newPrev = if (oldPrev == null) null else prevAlive
                do {
                    // CAS compares references. When another remover changes the prev, the inner
                    // loop exits and the outer one re-reads oldPrev.
                    if (prevUpdater.compareAndSet(nextAlive, oldPrev, newPrev)) {
                        // Finally fix the next pointer
                        if (prevAlive != null) {
                            // Next is written only after the prev CAS succeeds, so a successor's
                            // prev is fixed before it becomes reachable from prevAlive.
                            nextUpdater.set(prevAlive, nextAlive)
                        }
                        // Two concurrent removals might have missed each other;
                        // redo the removal if a neighbour got removed meanwhile.
                        if (nextAlive.isRemoved && nextAlive.getNext() != null || prevAlive != null && prevAlive.isRemoved) {
                            continue@removal
                        }
                        return
                    }
                } while (prevUpdater.get(nextAlive) === oldPrev)
            }
        }
    }

    public companion object {
        @JvmField
        public val nextUpdater: AtomicReferenceFieldUpdater<LockFreeListNode<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(
                LockFreeListNode::class.java,
                Any::class.java,
                "_next",
            )

        @JvmField
        public val prevUpdater: AtomicReferenceFieldUpdater<LockFreeListNode<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(
                LockFreeListNode::class.java,
                Any::class.java,
                "_prev",
            )
    }
}
