/*
 * Passes the held job result to the optional callback, without touching any dialog or cancel flag.
 */
package com.calvotro.ihour.models.listItem

import com.calvotro.ihour.DialogHolder

class SaveImageJobNotifyRunnable(private val onFinished: ((Any?) -> Unit)?, private val result: DialogHolder<Any?>) : Runnable {
    override fun run() {
        onFinished?.invoke(result.value)
    }
}
