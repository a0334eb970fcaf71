/*
 * Abstract type with one shared anonymous instance, EMPTY, exposed as a static field.
 */
package com.calvotro.ihour

abstract class Placeholder {
    companion object {
        @JvmField
        val EMPTY: Placeholder = object : Placeholder() {}
    }
}
