/*
 * Declares a covariant source of elements that hands out an Iterator over them.
 */
package com.calvotro.ihour

public interface ElementIterable<out T> {
    public fun iterator(): Iterator<T>
}
