/*
 * Wraps another ReadableSource, passing close and timeout straight to it and naming both classes
 * in toString; subclasses must supply the remaining ReadableSource members.
 */
package com.calvotro.ihour

import java.io.IOException
import okio.Timeout

abstract class DelegatingStream(delegate: ReadableSource) : ReadableSource {
    val delegate: ReadableSource

    init {
        this.delegate = delegate
    }

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    final override fun timeout(): Timeout {
        return delegate.timeout()
    }

    final override fun toString(): String {
        return javaClass.simpleName.toString() + "(" + delegate + ")"
    }
}
