/*
 * NodeBase subclass that is never sticky, and subclasses cannot override this.
 */
package com.calvotro.ihour

open class BaseNode : NodeBase() {
    final override fun isSticky(): Boolean {
        return false
    }
}
