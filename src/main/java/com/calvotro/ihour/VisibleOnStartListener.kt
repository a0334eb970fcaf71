package com.calvotro.ihour

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Shows [view], which waits hidden, as soon as its animation starts. */
class VisibleOnStartListener(val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }
}
