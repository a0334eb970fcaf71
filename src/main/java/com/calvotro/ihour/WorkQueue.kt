/*
 * Ring buffer of 128 task slots addressed by two growing counters, producerIndex for addTask and
 * consumerIndex for pollTask, each masked into the array. Counter changes go through the
 * companion's field updaters. blockingTasksInBuffer counts queued tasks whose mode marks them
 * blocking; addTask raises it, and pollTask or tryExtract lowers it on removal. tryExtract empties
 * a slot without moving consumerIndex, and pollTask later skips that slot.
 */
package com.calvotro.ihour

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class WorkQueue {

    @Volatile
    private var lastScheduledTask: Any? = null
    @Volatile
    private var producerIndex = 0
    @Volatile
    private var consumerIndex = 0
    @Volatile
    private var blockingTasksInBuffer = 0

    /**
     * Retrieves and removes task from the head of the queue
     */
    fun pollTask(): SchedulerTask? {
        while (true) {
            val tailLocal = consumerIndexUpdater.get(this)
            if (tailLocal - producerIndexUpdater.get(this) == 0) return null
            val index = tailLocal and MASK
            // Claims the position by advancing consumerIndex first; a thread that loses the race
            // loops and re-reads both counters.
            if (consumerIndexUpdater.compareAndSet(this, tailLocal, tailLocal + 1)) {
                // A null slot was already taken by tryExtract, so this position is skipped and the
                // loop moves on.
                val value = buffer.getAndSet(index, null) ?: continue
                // Task mode 1 marks a blocking task
                if (value.taskContext.taskMode() == 1) {
                    blockingTasksUpdater.decrementAndGet(this)
                }
                return value
            }
        }
    }

    @JvmField
    val buffer = AtomicReferenceArray<SchedulerTask?>(BUFFER_CAPACITY)

    /**
     * Removes the task at the given position if its blocking state matches [onlyBlocking].
     */
    fun tryExtract(index: Int, onlyBlocking: Boolean): SchedulerTask? {
        // index is a raw counter value, so 130 masks to slot 2.
        val arrayIndex = index and MASK
        val value = buffer.get(arrayIndex)
        // Only a task whose blocking state equals onlyBlocking is taken, so onlyBlocking = false
        // never needs a counter change.
        if (value != null && (value.taskContext.taskMode() == 1) == onlyBlocking) {
            do {
                if (buffer.compareAndSet(arrayIndex, value, null)) {
                    if (onlyBlocking) {
                        blockingTasksUpdater.decrementAndGet(this)
                    }
                    return value
                }
            } while (buffer.get(arrayIndex) === value)
        }
        return null
    }

    /**
     * Adds a single task to the queue.
     *
     * @return the task itself if the queue is full, otherwise null.
     */
    fun addTask(mj: SchedulerTask): SchedulerTask? {
        // Full at 127 tasks, one short of capacity; the task then comes back unqueued and no
        // counter changes.
        if (producerIndexUpdater.get(this) - consumerIndexUpdater.get(this) == BUFFER_CAPACITY - 1) return mj
        if (mj.taskContext.taskMode() == 1) {
            blockingTasksUpdater.incrementAndGet(this)
        }
        // producerIndex is read here and raised without compare-and-set, so only one thread at a
        // time may call addTask. The slot may still hold a task that pollTask has claimed but not
        // yet cleared.
        val index = producerIndexUpdater.get(this) and MASK
        // Wait until a consumer has cleared the slot
        while (buffer.get(index) != null) {
            Thread.yield()
        }
        // The slot is filled before producerIndex rises, so a consumer that sees the new index
        // also finds the task.
        buffer.lazySet(index, mj)
        producerIndexUpdater.incrementAndGet(this)
        return null
    }

    companion object {
        @JvmField
        val lastScheduledTaskUpdater: AtomicReferenceFieldUpdater<WorkQueue, Any> =
            AtomicReferenceFieldUpdater.newUpdater(WorkQueue::class.java, Any::class.java, "lastScheduledTask")
        @JvmField
        val producerIndexUpdater: AtomicIntegerFieldUpdater<WorkQueue> =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue::class.java, "producerIndex")
        @JvmField
        val consumerIndexUpdater: AtomicIntegerFieldUpdater<WorkQueue> =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue::class.java, "consumerIndex")
        @JvmField
        val blockingTasksUpdater: AtomicIntegerFieldUpdater<WorkQueue> =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue::class.java, "blockingTasksInBuffer")
    }
}

/**
 * A power of two, so masking with 127 acts as modulo even for wrapped counters.
 */
private const val BUFFER_CAPACITY = 1 shl 7
private const val MASK = BUFFER_CAPACITY - 1
