/*
 * Starts thirteen looping animations that drift asset icons down a container as a moving
 * background. Each icon is added as a 70dp square at a random x just above the top edge, then
 * moved by its own ObjectAnimator to the container's measured height. The returned animators are
 * the only handle for stopping them, and ending or cancelling one removes its view.
 */
package com.calvotro.ihour

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.calvotro.clover_common.ViewHelper
import com.calvotro.ihour.ui.views.DefaultImageView
import java.util.Random

/**
 * 背景里漂浮小icon的动画类
 *
 */
fun startBackgroundAnimations(context: Context, container: ViewGroup): Array<ObjectAnimator?> {
    val windowSize = DpUtils.dpToPx(70)

    var windownum = 13
    // Both sizes come from the last measure pass, so the container must already be measured; a
    // width of 0 puts every icon at x 0.
    var finalradomHeight = container.measuredWidth
    var finalscreenHeight = container.measuredHeight
    val randomVals = Random()
    val simpleImages = arrayOfNulls<DefaultImageView>(windownum)
    var newsimpleImages = arrayOfNulls<ObjectAnimator>(windownum)

    for (i in 0..(windownum -1)) {
        val simpleImageView = DefaultImageView(context.applicationContext)
        simpleImageView.setImageURI("asset:///icon_sign_in_anim/ico_bg_${i + 1}.webp")
        container.addView(simpleImageView, FrameLayout.LayoutParams(windowSize, windowSize))
        simpleImages[i] = simpleImageView

        val randomX = randomVals.nextInt(finalradomHeight + 1)
        val startEdge = windowSize * -1
        // Starting at minus the icon size hides the icon above the top edge; ending at the height
        // carries it just past the bottom.
        val animator = ObjectAnimator.ofFloat(simpleImageView, "translationY", startEdge.toFloat(), finalscreenHeight.toFloat())
        newsimpleImages[i] = animator

        // Fall time is 8000 to 10999 ms and start delay is 0 to 7999 ms, so the icons are spread
        // out rather than falling together.
        val randomDuration = randomVals.nextInt(3000) + 8000
        simpleImageView.layout(0, 0, ViewHelper.dp2px(1f), windowSize)
        simpleImageView.translationY = startEdge.toFloat()
        simpleImageView.translationX = randomX.toFloat()

        newsimpleImages[i]!!.repeatCount = ValueAnimator.INFINITE
        newsimpleImages[i]!!.repeatMode = ValueAnimator.RESTART
        newsimpleImages[i]!!.setDuration(randomDuration.toLong())
        val anim = newsimpleImages[i]
        anim!!.setInterpolator(LinearInterpolator())

        val listener = object : AnimatorListenerAdapter() {

            override fun onAnimationRepeat(animation: Animator) {
                super.onAnimationRepeat(animation)
                // Each restart picks a fresh x in 0..width, so the icon reenters in a new column.
                val newRandomHorizontalPosition = randomVals.nextInt(finalradomHeight + 1)
                simpleImageView.translationX = newRandomHorizontalPosition.toFloat()
            }

            // With infinite repeat this runs only when the animator is ended or cancelled, and it
            // then detaches the view.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (simpleImageView.parent != null) {
                    (simpleImageView.parent as ViewGroup).removeView(simpleImageView)
                }
            }
        }
        newsimpleImages[i]!!.addListener(listener)

        val randomDelayStart = randomVals.nextInt(8000)
        newsimpleImages[i]!!.startDelay = randomDelayStart.toLong()

        newsimpleImages[i]!!.start()

    }

    return newsimpleImages
}
