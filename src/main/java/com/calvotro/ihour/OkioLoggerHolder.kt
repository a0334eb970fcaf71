/*
 * Holds one shared Logger named "okio.Okio", created when the object is first loaded.
 */
package com.calvotro.ihour

import java.util.logging.Logger

internal object OkioLoggerHolder {
	@JvmField
	val LOGGER: Logger = Logger.getLogger(
		"okio.Okio"
	)
}
