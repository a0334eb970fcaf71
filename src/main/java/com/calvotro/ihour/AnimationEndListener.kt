package com.calvotro.ihour

import android.view.animation.Animation
import com.calvotro.ihour.ui.views.PrepareView
import kotlin.jvm.internal.Ref

/**
 * Counts the prepare countdown down on [view]: the number shows [count] when the animation starts
 * and one less on each repeat, so 5 repeats show 5 to 0.
 */
class AnimationEndListener(private val view: PrepareView, private val count: Ref.IntRef) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        view.binding.countdownText.text = count.element.toString()
    }

    override fun onAnimationRepeat(animation: Animation) {
        count.element--
        view.binding.countdownText.text = count.element.toString()
    }

    override fun onAnimationEnd(animation: Animation) {
    }
}
