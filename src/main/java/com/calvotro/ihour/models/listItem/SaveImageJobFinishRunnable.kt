/*
 * Finishes a save-image job on the main thread. The log message is built only in debug mode. On a
 * manual cancel the callback gets null and the dialog is left alone; otherwise the callback gets
 * the held result and the loading dialog is closed.
 */
package com.calvotro.ihour.models.listItem

import kotlin.jvm.internal.Ref.BooleanRef as BoolRef
import com.calvotro.ihour.DateUtils2
import com.calvotro.ihour.DialogHolder
import com.calvotro.ihour.LoadingDialog

class SaveImageJobFinishRunnable(private val isManualCanceled: BoolRef, private val onFinished: ((Any?) -> Unit)?, private val result: DialogHolder<Any?>, private val popWnd: DialogHolder<Any?>, private val isSuccess: Boolean, private val dialogMinDisplayMills: Long) : Runnable {

    override fun run() {
        val logMessage: () -> String = SaveImageJobFinishLog(isSuccess, dialogMinDisplayMills, isManualCanceled)
        // The message is only built in debug mode
        if (DateUtils2.isDebug) {
            logMessage.invoke()
        }
        if (isManualCanceled.element) {
            onFinished?.invoke(null)
        } else {
            onFinished?.invoke(result.value)
            // The callback runs before the dismiss, so it still sees the dialog open.
            val pw = popWnd.value as LoadingDialog?
            if (pw != null && pw.isShowing) {
                pw.dismiss()
            }
        }
    }
}
