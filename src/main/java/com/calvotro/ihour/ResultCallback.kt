/*
 * A fun interface, so a lambda can stand in for onResult.
 */
package com.calvotro.ihour

fun interface ResultCallback<T> {
  fun onResult(result: T)
}
