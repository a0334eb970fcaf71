/*
 * A context element, keyed by its companion, that handles a throwable together with the context it
 * arose in.
 */
package com.calvotro.ihour

import java.lang.reflect.InvocationTargetException

interface ErrorHandler : KeyedContext.ContextElement {
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun handleError(context: KeyedContext, throwable: Throwable)

    companion object : KeyedContext.ContextKey<ErrorHandler>
}
