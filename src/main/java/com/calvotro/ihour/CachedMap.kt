/*
 * Mutable map type that also implements Marker and adds an untyped snapshot().
 */
package com.calvotro.ihour

interface CachedMap<K, V> : MutableMap<K, V>, Marker {

    fun snapshot(): Any?
}
