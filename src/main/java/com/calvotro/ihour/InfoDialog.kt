package com.calvotro.ihour

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * A plain message dialog of one of the app's fixed notes, or of [message] when given; [onClose]
 * gets true when it is closed with OK.
 */
class InfoDialog(val activity: Activity, val type: Type, val message: String?, val onClose: (Boolean) -> Unit) {

    enum class Type(val messageRes: Int) {
        /** Where the ambient sounds come from. */
        COPYRIGHT(R.string.ambient_sound_copyright),

        /** Disable-phone mode cannot be switched during a focus session. */
        DISABLE_PHONE_IS_FOCUSING(R.string.tip_disable_phone_is_focusing)
    }

    private var dialog: AlertDialog? = null

    fun show() {
        dialog = AlertDialog.Builder(activity)
            .setMessage(message ?: activity.getString(type.messageRes))
            .setPositiveButton(R.string.dialog_action_ok) { _, _ -> onClose(true) }
            .show()
    }

    /** Closes the dialog if it is showing. */
    fun dismiss() {
        dialog?.dismiss()
    }
}
