package com.calvotro.ihour

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The focus tab's alerts: no entry picked, no duration picked, or the question whether to end the
 * running session. [onResult] gets true for the positive button and false for the negative one
 * (or for a cancel); null when nothing follows.
 */
class FocusAlertDialog(
    context: Context,
    val reason: Reason,
    message: String?,
    private val onResult: Function1<Boolean, *>?
) {
    enum class Reason { NO_ENTRY, NO_TIME, FINISH }

    private val dialog: AlertDialog

    init {
        val builder = AlertDialog.Builder(context)
        when (reason) {
            Reason.NO_ENTRY -> builder.setMessage(message ?: context.getString(R.string.focus_alert_no_entry))
                .setPositiveButton(android.R.string.ok) { _, _ -> onResult?.invoke(true) }
            Reason.NO_TIME -> builder.setMessage(message ?: context.getString(R.string.focus_alert_no_time))
                .setPositiveButton(android.R.string.ok) { _, _ -> onResult?.invoke(true) }
            Reason.FINISH -> builder.setMessage(message ?: context.getString(R.string.focus_alert_finish))
                .setPositiveButton(R.string.focus_alert_finish_ok) { _, _ -> onResult?.invoke(true) }
                .setNegativeButton(R.string.focus_alert_finish_cancel) { _, _ -> onResult?.invoke(false) }
                .setOnCancelListener { onResult?.invoke(false) }
        }
        dialog = builder.create()
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
