/*
 * Function that returns its element unchanged when it is a ScopedContextElement, and null for any
 * other element.
 */
package com.calvotro.ihour

import kotlin.jvm.internal.Lambda as LambdaBase
object ElementCastFunction : LambdaBase<KeyedContext.ContextElement?>(1),
    (KeyedContext.ContextElement) -> KeyedContext.ContextElement? {
    override fun invoke(p1: KeyedContext.ContextElement): KeyedContext.ContextElement? {
        val self = p1
        return if (self is ScopedContextElement) self else null
    }
}
