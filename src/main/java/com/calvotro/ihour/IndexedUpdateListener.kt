package com.calvotro.ihour

import android.animation.ValueAnimator
import com.calvotro.ihour.ui.activity.WelcomeActivity

/** Update listener of the welcome screen; kind 2 fades the logo's copy out as the value goes from 0 to 1. */
class IndexedUpdateListener(val kind: Int, val target: Any?) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val activity = target as WelcomeActivity
        val progress = animation.animatedValue as Float
        // Alpha 255 at 0 down to 0 at 1.
        activity.getBinding().welcome.fadeImage.imageAlpha = ((1f - progress) * 255).toInt()
    }
}
