package com.calvotro.ihour

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/**
 * A focus scene layer that plays its frames as a flip-book: after [playFrames]' start delay the
 * frames run evenly over the loop's duration, then the last frame stays for the pause before the
 * next loop.
 */
class AnimatedLayerView(context: Context) : AppCompatImageView(context) {

    private var frames = IntArray(0)
    private var frameMillis = 0L
    private var loopPauseMillis = 0L
    private var index = 0

    private val step = object : Runnable {
        override fun run() {
            if (frames.isEmpty()) return
            setImageResource(frames[index])
            index++
            if (index < frames.size) {
                postDelayed(this, frameMillis)
            } else {
                index = 0
                postDelayed(this, frameMillis + loopPauseMillis)
            }
        }
    }

    /**
     * Plays [frameIds] ([configKey] names the layer's config) over [durationMillis] per loop,
     * starting after [startDelayMillis] and pausing [loopPauseMillis] between loops.
     */
    fun playFrames(frameIds: IntArray, configKey: String, durationMillis: Long, startDelayMillis: Int, loopPauseMillis: Long) {
        removeCallbacks(step)
        frames = frameIds
        frameMillis = if (frameIds.isEmpty()) 0L else maxOf(1L, durationMillis / frameIds.size)
        this.loopPauseMillis = loopPauseMillis
        index = 0
        if (frameIds.isNotEmpty()) setImageResource(frameIds[0])
        postDelayed(step, startDelayMillis.toLong())
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(step)
        super.onDetachedFromWindow()
    }
}
