/*
 * On a click, clears all stored presentation history using the TextView's context, resets
 * PresentationManager.stateFlag, disables BackupPrefs, and then calls the host's onHistoryCleared.
 */
package com.calvotro.ihour

import kotlin.Unit
import kotlin.jvm.internal.Lambda
import android.view.View
import android.widget.TextView
import com.calvotro.clover_app.models.presentaion.CSPresentationHistoryModel

class ClearHistoryClickListener(val view: TextView, val callback: ClearHistoryHost) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(clicked: View) {
        val view: View = this.view
        CSPresentationHistoryModel.clearAll(view.context)
        PresentationManager.stateFlag = false
        BackupPrefs.setEnabled(view.context, false)
        // The host is told only after every reset above has run.
        callback.onHistoryCleared()
    }
}
