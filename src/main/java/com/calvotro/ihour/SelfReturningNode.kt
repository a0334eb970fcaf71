/*
 * A BaseNode that is always active and returns itself as self.
 */
package com.calvotro.ihour

class SelfReturningNode : BaseNode(), Selectable {
    override val self: SelfReturningNode
        get() = this
    override val isActive: Boolean
        get() = true
}
