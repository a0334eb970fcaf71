/*
 * Describes a buffered byte source that is also a NIO ReadableByteChannel: callers can peek
 * without consuming, require a byte count, or drain it into bytes, a string, an InputStream,
 * another source or a sink.
 */
package com.calvotro.ihour

import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

interface BufferedSource : ReadableByteChannel, ReadableSource {
    fun peek(): Source2
    fun buffer(): k7

    @Throws(IOException::class)
    fun require(byteCount: Long): Boolean
    fun inputStream(): InputStream

    @Throws(IOException::class)
    fun readBufferedSource(): BufferedSourceBase

    @Throws(IOException::class)
    fun readAllBytes(): ByteArray

    @Throws(IOException::class)
    fun readAllTo(sink: Gz): Int

    @Throws(IOException::class)
    fun readInto(buffer: k7): Long

    @Throws(IOException::class)
    fun readString(charset: Charset): String
}
