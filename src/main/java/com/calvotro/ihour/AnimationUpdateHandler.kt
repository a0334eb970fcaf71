/*
 * Animator listener that switches on kind: 0 turns a PrepareFragment's flip view, and any other
 * value fades in and shrinks the WelcomeActivity logo.
 */
package com.calvotro.ihour

import android.animation.ValueAnimator
import com.calvotro.ihour.ui.activity.WelcomeActivity

class AnimationUpdateHandler(val kind: Int, val target: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val holder = target as PrepareFragment
                val value = animation.animatedValue as Float
                // Maps value 0..1 to 270..360 degrees, so 0.5 gives 315.
                holder.binding.flipView.rotationY = 270f + value * 90f
            }
            else -> {
                val activity: WelcomeActivity = target as WelcomeActivity
                val progress: Float = animation.animatedValue as Float
                if (progress < 0.4f) {
                    // Alpha grows from 51 at progress 0 to 204 at 0.3 while scale holds at 1.3.
                    // Between progress 0.4 and 0.5 nothing changes.
                    activity.getBinding().welcome.logoImage.imageAlpha = ((0.2f + progress * 2) * 255).toInt()
                    val scale = 1 + 0.3f
                    activity.getBinding().welcome.logoImage.scaleX = scale
                    activity.getBinding().welcome.logoImage.scaleY = scale
                } else if (progress >= 0.5f && progress < 1f) {
                    // Scale falls from 1.3 at progress 0.5 to 1.15 at 0.75, nearing 1.0.
                    val scale = 1 + (progress * -2 + 2f) * 0.3f
                    activity.getBinding().welcome.logoImage.scaleX = scale
                    activity.getBinding().welcome.logoImage.scaleY = scale
                }
            }
        }
    }

}
