package com.calvotro.ihour

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import kotlin.math.PI
import kotlin.math.sin

/**
 * The result sheet's intro: the result icon grows from nothing to full size as the 0..1 value
 * runs. Mode 0 is the only mode the callers use.
 */
class ResultIntroUpdateListener(val mode: Int, val fragment: FocusResultFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        fragment.binding.iconImage.scaleX = value
        fragment.binding.iconImage.scaleY = value
    }
}

/** Leaves the result icon at full size when the intro ends or is cancelled. */
class ResultIntroListener(val fragment: FocusResultFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.binding.iconImage.scaleX = 1f
        fragment.binding.iconImage.scaleY = 1f
    }
}

/**
 * After the intro the result icon floats up and down once per unit of the 0..5 value, by at most
 * [maxOffset] pixels.
 */
class ResultProgressUpdateListener(val fragment: FocusResultFragment, val maxOffset: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        fragment.binding.iconImage.translationY = (-sin(value * 2 * PI) * maxOffset).toFloat()
    }
}

/** Puts the result icon back in place when the float animation ends. */
class ResultProgressListener(val fragment: FocusResultFragment, val maxOffset: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.binding.iconImage.translationY = 0f
    }
}
