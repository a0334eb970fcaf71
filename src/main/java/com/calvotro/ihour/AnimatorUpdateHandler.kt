/*
 * Animation update listener that applies each animated value to its target: kind 0 moves a View
 * vertically, and any other kind rotates a PrepareFragment's flip view.
 */
package com.calvotro.ihour

import android.animation.ValueAnimator
import android.view.View

class AnimatorUpdateHandler(val kind: Int, val target: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Target and animated value are cast unchecked, so a mismatched kind and target pairing
        // throws ClassCastException.
        when (kind) {
            0 -> (target as View).translationY = animator.animatedValue as Float
            else -> {
                val fragment = target as PrepareFragment
                val value = animator.animatedValue as Float
                // Maps the animated fraction onto the last quarter turn (270..360 degrees)
                fragment.binding.flipView.rotationY = value * 90 + 270
            }
        }
    }
}
