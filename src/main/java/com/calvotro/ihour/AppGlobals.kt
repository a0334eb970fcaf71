/*
 * Process-wide mutable state: an insertion-ordered registry, the application (must be set before
 * any read), an init flag and a dispatcher.
 */
package com.calvotro.ihour

import com.calvotro.ihour.ui.application.AppApplication

object AppGlobals {
    @JvmField
    val registry = LinkedHashMap<Any, Any>()
    lateinit var application: AppApplication
    @JvmField
    var initialized: Boolean = false
    @JvmField
    var dispatcher: TaskDispatcher? = null
}
