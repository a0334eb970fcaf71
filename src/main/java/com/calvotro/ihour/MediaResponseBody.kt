/*
 * HTTP body that returns the source, media type and length given at construction, unchanged.
 */
package com.calvotro.ihour

class MediaResponseBody(
	val bodySource: HttpSource,
	val mediaType: HttpMediaType?,
	val length: Long
) : HttpBody() {

	override fun contentLength(): Long {
		return length
	}

	override fun contentType(): HttpMediaType? {
		return mediaType
	}

	override fun source(): HttpSource {
		return bodySource
	}
}
