/*
 * Gives a capacity hint: the real size for collections, otherwise ten.
 */
package com.calvotro.ihour

fun Iterable<*>.sizeOrTen(): Int {
  return if (this is Collection<*>) size else 10
}
