/*
 * Declares three yes-or-no queries: supported, ready and enabled.
 */
package com.calvotro.ihour

interface Capability {
    fun isSupported(): Boolean

    fun isReady(): Boolean

    fun isEnabled(): Boolean
}
