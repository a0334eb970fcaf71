/*
 * Exposes one Kotlin one-argument function through getCallback for callers to invoke.
 */
package com.calvotro.ihour;

import kotlin.jvm.functions.Function1;
public interface CallbackProvider {

    Function1 getCallback();
}
