/*
 * Index-addressed array of atomic references that grows on demand: reads past the end return null,
 * and writes past it copy into a larger array that then replaces the volatile field.
 */
package com.calvotro.ihour

import java.util.concurrent.atomic.AtomicReferenceArray

class GrowableAtomicArray<T>(initialSize: Int) {
    @Volatile
    private var array = AtomicReferenceArray<T?>(initialSize)

    /**
     * length of the container
     * */
    fun size() = array.length()

    operator fun get(i: Int): T? {
        // Reads the field once so the bounds check and the read use the same array even if put
        // swaps it.
        val array = array
        return if (i < array.length()) array.get(i) else null
    }

    fun put(i: Int, value: WorkerPool.Worker?) {
        val array = array
        val length = array.length()
        if (i < length) {
            array.set(i, value as T?)
        } else {
            val n = i + 1
            val m = 2 * length
            // Grows to the larger of i + 1 and twice the length: length 4 with i 5 gives 8, with i
            // 9 gives 10.
            val newArray = AtomicReferenceArray<T?>(if (n < m) m else n)
            for (j in 0..<length)
                newArray.set(j, array[j])
            newArray.set(i, value as T?)
            this.array = newArray
        }
    }
}
