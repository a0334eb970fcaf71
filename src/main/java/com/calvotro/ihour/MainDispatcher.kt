/*
 * Names main dispatchers in toString: the instance in ServiceLocator.primaryChannel prints as
 * Dispatchers.Main, that instance's getImmediate result as Dispatchers.Main.immediate, and
 * anything else by class and address.
 */
package com.calvotro.ihour

abstract class MainDispatcher : CoroutineContextHolder() {
    override fun toString(): String {
        val primaryChannel : MainDispatcher = ServiceLocator.primaryChannel
        val stringRes: String? = if (this === primaryChannel) {
            "Dispatchers.Main"
        } else {
            // the main dispatcher may not offer an immediate variant
            val immediate: MainDispatcher? = try {
                primaryChannel.getImmediate()
            } catch (e: UnsupportedOperationException) {
                null
            }
            if (this === immediate) {
                "Dispatchers.Main.immediate"
            } else {
                null
            }
        }
        // A null from either branch, including when getImmediate throws, falls back to the simple
        // class name, "@" and Analytics.hexAddress(this).
        return stringRes ?: javaClass.simpleName + "@" + Analytics.hexAddress(this)
    }
    abstract fun getImmediate(): MainDispatcher
}
