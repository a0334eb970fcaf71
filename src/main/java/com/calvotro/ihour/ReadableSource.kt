package com.calvotro.ihour

import java.io.Closeable
import java.io.IOException
import okio.Buffer
import okio.Timeout

/**
 * Source of bytes that reads into a [Buffer].
 */
interface ReadableSource : Closeable {
    @Throws(IOException::class)
    fun read(sink: Buffer, byteCount: Long): Long

    fun timeout(): Timeout
}
