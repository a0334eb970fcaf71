package com.calvotro.ihour

import java.io.IOException

/**
 * 请求体基类，其子类为ByteRequestBody
 * */
abstract class RequestBody {
  /** media type of request body*/
  abstract fun contentType(): MediaType?

  /** byte size of request body, -1L when unknown */
  @Throws(IOException::class)
  open fun contentLength(): Long = -1L

  /** Writes the body to [sink] */
  @Throws(IOException::class)
  abstract fun writeTo(sink: BufferedSink)

  companion object Factory {
    /**
     * Creates a body from a slice of a byte array
     * @param offset request content offset
     * @param byteCount number of bytes to send
     * @param contentType media type of content where in the content-type of request header .
     * @param content the real request content to be sent
     * */
    fun create(
      offset: Int,
      byteCount: Int,
      contentType: MediaType?,
      content: ByteArray
    ) : ByteRequestBody {
      // Validates offset and byteCount against content.size through checkOffsetAndCount.
      checkOffsetAndCount(content.size.toLong(), offset.toLong(), byteCount.toLong())
      return ByteRequestBody(byteCount, offset, contentType, content)
    }

    /**
     * Encodes [string] with the charset of [contentType], UTF-8 when it has none
     * */
    fun createFromString(string: String, contentType: MediaType?) : ByteRequestBody {
      var charset = Charsets.UTF_8
      var finalContentType = contentType
      // A type with no charset gets "; charset=utf-8" appended so it matches the UTF-8 bytes, e.g.
      // application/json becomes application/json; charset=utf-8. A declared charset is used for
      // encoding instead.
      contentType?.let { newContentType ->
        val isCharSet = newContentType.charset(null)
        if (isCharSet == null) finalContentType = MediaType.get(newContentType.toString() + "; charset=utf-8")
        else charset = isCharSet
      }
      val bytes = string.toByteArray(charset)
      // The whole array is sent, so offset is 0 and byteCount is bytes.size.
      return create(0, bytes.size, finalContentType, bytes)
    }
  }


}
