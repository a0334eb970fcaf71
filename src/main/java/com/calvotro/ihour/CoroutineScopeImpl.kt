/*
 * CoroutineScope whose context is the one given at construction, which toString also prints.
 */
package com.calvotro.ihour

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class CoroutineScopeImpl(
    val context: CoroutineContext
) : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = context

    override fun toString(): String {
        return "CoroutineScope(coroutineContext=$context)"
    }
}
