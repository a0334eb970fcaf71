/*
 * Unit-result coroutine that sends errors to CoroutineExceptionReporter with its context;
 * handleError always returns true, and subclasses cannot override it.
 */
package com.calvotro.ihour

import kotlin.Unit
open class StandaloneCoroutine(scopeContext: ScopeContext, flag: Boolean) :
    BaseCoroutine<Unit>(scopeContext, flag) {
    final override fun handleError(throwable: Throwable): Boolean {
        CoroutineExceptionReporter.report(context, throwable)
        return true
    }
}
