/*
 * One-argument function object that casts its argument to Number, then throws
 * IndexOutOfBoundsException naming the index given at construction.
 */
package com.calvotro.ihour

import kotlin.jvm.internal.Lambda
internal class IndexOutOfBoundsThrower(val index: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        (o as Number).toInt()
        throw IndexOutOfBoundsException("Collection doesn't contain element at index $index.")
    }
}
