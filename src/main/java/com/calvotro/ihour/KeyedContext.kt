package com.calvotro.ihour

/**
 * Collection of elements, each looked up by its [ContextKey].
 */
interface KeyedContext {
    interface ContextElement : KeyedContext {
        val key: ContextKey<*>

        object ElementDefaults {
            // A single element acts as a context holding only itself. It is returned when the keys
            // are equal.
            @JvmStatic
            fun <E: ContextElement> get (e: ContextElement, key: ContextKey<E>): E? =

                if (e.key == key) e as E else null


            // Removing its own key yields EmptyContext. Any other key leaves the element unchanged.
            @JvmStatic
            fun minusKey(e: ContextElement, key: ContextKey<*>): KeyedContext =

                if (e.key == key) EmptyContext else e
        }
    }

    interface ContextKey<E : ContextElement>

    fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R

    operator fun <E : ContextElement> get(key: ContextKey<E>): E?

    fun minusKey(key: ContextKey<*>): KeyedContext

    operator fun plus(context: KeyedContext): KeyedContext
}
