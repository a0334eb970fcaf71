/*
 * Small list helpers: the arrayListOf variants return a new mutable ArrayList holding the
 * arguments, listOf wraps the vararg array as a list, and getLastIndex gives the size minus one.
 */
@file:JvmName("CollectionBuildersKt")

package com.calvotro.ihour

import java.util.ArrayList

public fun <T> arrayListOf(vararg elements: T) : ArrayList<T> = if (elements.size == 0) ArrayList<T>() else ArrayList<T>(elements.asList())

public fun arrayListOfAny(vararg elements: Any?) : ArrayList<Any?> = if (elements.size == 0) ArrayList<Any?>() else ArrayList<Any?>(elements.asList())

/**
 * Empty input returns the shared empty list.
 */
public fun <T> listOf(vararg elements: T) : List<T> = if (elements.size > 0) elements.asList() else emptyList()

/**
 * Returns -1 for an empty list.
 */
public fun getLastIndex(list:List<Any?> ): Int = list.size - 1

public fun throwIndexOverflow() {
    throw ArithmeticException("Index overflow has happened.")
}
