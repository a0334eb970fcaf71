package com.calvotro.ihour

import android.os.CountDownTimer
import com.calvotro.ihour.ui.views.PrepareView

/**
 * Fills the prepare ring of [view] over [millis] (its max is set to the same span in ms) and tells
 * the view's status listener when the time is up.
 */
class PrepareCountdownTimer(private val view: PrepareView, private val millis: Long) : CountDownTimer(millis, 50L) {
    override fun onTick(millisUntilFinished: Long) {
        view.binding.progressIndicator.progress = (millis - millisUntilFinished).toInt()
    }

    override fun onFinish() {
        view.binding.progressIndicator.progress = millis.toInt()
        view.listener?.invoke()
    }
}
