/*
 * Singleton StateContract implementation whose string form is "Active".
 */
package com.calvotro.ihour

object ActiveState : StateContract {
    override fun toString() = "Active"
}
