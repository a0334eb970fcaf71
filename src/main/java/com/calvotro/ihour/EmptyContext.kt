/*
 * An empty keyed context: lookups find nothing, folding returns the initial value, adding a
 * context yields that context, and removing a key changes nothing.
 */
package com.calvotro.ihour

import java.io.Serializable

object EmptyContext : KeyedContext, Serializable {
    override fun <E : KeyedContext.ContextElement> get(key: KeyedContext.ContextKey<E>): E? {
        return null
    }

    override fun <R> fold(initial: R, operation: (R, KeyedContext.ContextElement) -> R): R {
        return initial
    }

    override fun plus(context: KeyedContext): KeyedContext {
        return context
    }

    override fun minusKey(key: KeyedContext.ContextKey<*>): KeyedContext {
        return this
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "EmptyCoroutineContext"
    }
}
