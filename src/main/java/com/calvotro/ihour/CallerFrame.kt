/*
 * A frame that can return its caller frame, or null.
 */
package com.calvotro.ihour

interface CallerFrame {

  fun getCallerFrame(): CallerFrame?
}
