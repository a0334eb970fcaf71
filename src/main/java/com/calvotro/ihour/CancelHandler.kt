/*
 * Abstract HandlerBase subclass, callable as a function of a nullable cause.
 */
package com.calvotro.ihour

import kotlin.Unit
public abstract class CancelHandler : HandlerBase(), Function1<Throwable?, Unit> {
    abstract override fun invoke(cause: Throwable?)
}
