/*
 * Maps one animator's progress value onto the welcome screen's guide demo. A slide view and its
 * trail are moved sideways, hidden and reset, the guide image and text are swapped, and a separate
 * fade-in animator is started. Each frame acts only when its value falls inside one of a set of
 * fixed progress windows, so the steps happen in order only as the value rises through 0..1. Every
 * offset is the slide view's current width times 0.6 times a factor of progress, so the demo
 * travels the same share of the view on any screen.
 */
package com.calvotro.ihour

import android.animation.ValueAnimator
import android.view.View

import com.calvotro.ihour.ui.activity.WelcomeActivity

// Drives the welcome guide animation (the welcome screen passes kind 1).
class WelcomeGuideUpdateListener(val kind: Int, val target: Any?) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The when has only an else branch, so every kind takes this path, and target must be a
        // WelcomeActivity or the cast throws.
        when (kind) {
            else -> {
                val view = target as WelcomeActivity
                // The animator must produce Float values; any other value type fails this cast.
                val progress = animation.animatedValue as Float
                // Windows are disjoint and gaps change nothing. At 0.1, shift is -5*0.1*0.6*width
                // = -0.3*width, reaching -0.6*width at 0.2.
                if (progress >= 0f && progress < 0.2f) {
                    val scrollAmount = (-5 * progress * view.getBinding().welcome.slideView.getWidth() * 0.6f)
                    view.getBinding().welcome.slideView.setTranslationX(scrollAmount)
                    view.getBinding().welcome.trailView.setTranslationX(scrollAmount)
                    view.getBinding().welcome.trailView.setVisibility(View.VISIBLE)
                } else if (progress >= 0.25f && progress < 0.27f) {
                    view.getBinding().welcome.trailView.setVisibility(View.GONE)
                } else if (progress >= 0.35f && progress < 0.4f) {
                    // This window slides the view back: at 0.35 the shift is
                    // (0.35-0.4)*20*0.6*width = -0.6*width, where the first window left it, and it
                    // reaches 0 at 0.4.
                    view.getBinding().welcome.slideView.setTranslationX((progress - 0.4f) * 20 * view.getBinding().welcome.slideView.getWidth() * 0.6f)
                } else if (progress >= 0.5f && progress < 0.51f) {
                    // This window acts only for frames in [0.5, 0.51); several frames there just
                    // set the same image again.
                    view.getBinding().welcome.guideImage.setImageResource(R.drawable.animation_guide_img2)
                } else if (progress >= 0.55f && progress < 0.75f) {
                    // This window slides right: the shift is 0 at 0.55 and 0.2*5*0.6*width =
                    // 0.6*width at 0.75. The trail takes the same value, computed from slideView's
                    // width, so the two move together.
                    view.getBinding().welcome.slideView.setTranslationX((progress - 0.55f) * 5 * view.getBinding().welcome.slideView.getWidth() * 0.6f)
                    view.getBinding().welcome.trailView.setTranslationX((progress - 0.55f) * 5 * view.getBinding().welcome.slideView.getWidth() * 0.6f)
                } else if (progress >= 0.8f && progress < 0.81f) {
                    view.getBinding().welcome.trailView.setVisibility(View.GONE)
                    // Zeroing the trail's offset puts it back at its resting place before the next
                    // slide.
                    view.getBinding().welcome.trailView.setTranslationX(0f)
                } else if (progress >= 0.9f && progress < 0.95f) {
                    // The -1 flips the sign: at 0.9 the shift is -(0.9-0.95)*20*0.6*width =
                    // +0.6*width, where the 0.75 window left it, falling to 0 at 0.95.
                    view.getBinding().welcome.slideView.setTranslationX(-1 * (progress - 0.95f) * 20 * view.getBinding().welcome.slideView.getWidth() * 0.6f)
                }
                // The negative window matches only if the animated value goes below zero. The
                // second window is when the guide text is swapped.
                if ((progress >= -0.1f && progress <= -0.08f) || (progress >= 0.45f && progress <= 0.47f)) {
                    val fadeInAnimator = view.getFadeInAnimator()
                    // Frames landing inside the window repeatedly would otherwise restart the fade
                    // on every frame.
                    if (fadeInAnimator != null && !fadeInAnimator.isRunning()) {
                        if (progress >= 0.45f && progress <= 0.47f) {
                            // The text changes only in the positive window and only when the fade
                            // is idle, so the swap coincides with the start of the fade.
                            view.getBinding().welcome.guideText.setText(view.getString(R.string.ec_weekly_share))
                        }
                        view.getBinding().welcome.trailView.setTranslationX(0f)
                        fadeInAnimator.start()
                    }
                }
            }
        }
    }
}
