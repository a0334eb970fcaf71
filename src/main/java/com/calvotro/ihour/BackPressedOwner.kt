/*
 * Lifecycle source that also exposes a dispatcher for back-press handling.
 */
package com.calvotro.ihour

interface BackPressedOwner : LifecycleSource {

    val onBackPressedDispatcher: BackPressedDispatcher

}
