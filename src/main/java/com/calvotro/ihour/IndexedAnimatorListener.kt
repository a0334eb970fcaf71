package com.calvotro.ihour

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.calvotro.ihour.ui.activity.WelcomeActivity

/**
 * End listener of the welcome guide's scroll animation (kind 4): puts the guide back to its first
 * picture and words and runs the scroll again, so the guide loops while the screen is open.
 */
class IndexedAnimatorListener(val kind: Int, val target: Any?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val activity = target as WelcomeActivity
        // onDestroy ends the animators; nothing restarts after that.
        if (activity.isFinishing || activity.isDestroyed) return
        val welcome = activity.getBinding().welcome
        welcome.guideImage.setImageResource(R.drawable.animation_guide_img1)
        welcome.slideView.translationX = 0f
        welcome.trailView.translationX = 0f
        welcome.trailView.visibility = View.GONE
        welcome.textSwitcher.setText(activity.getString(R.string.welcome_words_a))
        animation.start()
    }
}
