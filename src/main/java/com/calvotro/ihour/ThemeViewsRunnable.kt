package com.calvotro.ihour

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.calvotro.ihour.ui.views.FocusBackgroundView

/**
 * Adds the rainbow theme's drifting pieces to the scene (two clouds at the top, the snow over the
 * whole scene, the pink band at the bottom) and starts each on its own path, 20 to 23 s long; each
 * piece shows when its path animation starts.
 */
class ThemeViewsRunnable(
    val view: FocusBackgroundView,
    val cloud1: ImageView,
    val snow: ImageView,
    val cloud2: ImageView,
    val pink: ImageView
) : Runnable {
    override fun run() {
        val container = view.binding.container
        val wrap = FrameLayout.LayoutParams.WRAP_CONTENT
        val match = FrameLayout.LayoutParams.MATCH_PARENT
        container.addView(cloud1, FrameLayout.LayoutParams(wrap, wrap, Gravity.TOP or Gravity.START))
        container.addView(snow, FrameLayout.LayoutParams(match, match))
        container.addView(cloud2, FrameLayout.LayoutParams(wrap, wrap, Gravity.TOP or Gravity.END))
        container.addView(pink, FrameLayout.LayoutParams(match, wrap, Gravity.BOTTOM))
        // The paths start from the pieces' laid-out positions, so they are posted after layout.
        cloud1.post(FocusBackgroundView.PathAnimation20sTask(view, cloud1))
        snow.post(FocusBackgroundView.PathAnimation21sTask(view, snow))
        cloud2.post(FocusBackgroundView.PathAnimation22sTask(view, cloud2))
        pink.post(FocusBackgroundView.PathAnimation23sTask(view, pink))
    }
}
