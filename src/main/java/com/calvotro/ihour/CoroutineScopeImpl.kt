package com.calvotro.ihour

/**
 * A scope that only wraps the given context. toString exposes that context for debug output.
 */
class CoroutineScopeImpl(
    val context: KeyedContext
) : ScopeOwner {
    override val coroutineContext: KeyedContext
        get() = context

    override fun toString(): String {
        return "CoroutineScope(coroutineContext=$context)"
    }
}
