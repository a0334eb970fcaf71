package com.calvotro.ihour

import android.os.CountDownTimer
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.calvotro.clover_app.models.presentaion.CSHybridClose

/**
 * Counts down a popup's close control: label shows the seconds left, and at the end the control
 * is enabled again (countdown actions 1 and 2 keep it disabled until then); with action 2 the
 * popup also closes by itself.
 */
class CloseCountdownTimer(
    private val label: TextView,
    private val close: CSHybridClose,
    private val popup: PopupWindow,
    private val closeView: View,
    millis: Long
) : CountDownTimer(millis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Rounded up, so a 5000 ms countdown shows 5 first.
        label.text = ((millisUntilFinished + 999) / 1000).toString()
    }

    override fun onFinish() {
        label.text = "\u00d7"
        closeView.isEnabled = true
        if (close.countdown_action == 2 && popup.isShowing) {
            popup.dismiss()
        }
    }
}
