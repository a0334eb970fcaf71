/*
 * IllegalStateException subtype, so handlers for that type also catch it.
 */
package com.calvotro.ihour

class AppStateException(message: String) : IllegalStateException(message)
