/*
 * Sends a slice of a byte array: content of 10 bytes with offset 2 and count 5 writes bytes 2 to 6
 * and reports a length of 5.
 */
package com.calvotro.ihour

import java.io.IOException

class ByteRequestBody(
  /** 请求body的字节数 */
  private val byteCount: Int,
  /** 需要添加进入sink的偏移量*/
  private val offset: Int,
  /** 请求body的多媒体基本类型*/
  private val contentType: MediaType?,
  /** 实际的请求内容*/
  private val content: ByteArray,
) : RequestBody() {

  override fun contentLength(): Long = byteCount.toLong()

  override fun contentType(): MediaType? = contentType

  @Throws(IOException::class)
  override fun writeTo(sink: BufferedSink) {
    sink.write(content, offset, byteCount)
  }
}
