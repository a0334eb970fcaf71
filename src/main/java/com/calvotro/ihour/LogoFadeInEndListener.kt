package com.calvotro.ihour

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.calvotro.ihour.ui.activity.WelcomeActivity

/** End listener of the welcome logo's fade-in (kind 4): leaves the logo fully shown at its own size. */
class LogoFadeInEndListener(val kind: Int, val target: Any?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val logo = (target as WelcomeActivity).getBinding().welcome.logoImage
        logo.imageAlpha = 255
        logo.scaleX = 1f
        logo.scaleY = 1f
    }
}
