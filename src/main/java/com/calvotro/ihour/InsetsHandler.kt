/*
 * A window-insets callback. It passes the insets to the activity's decor view only when the bottom
 * navigation inset exceeds 20dp in pixels, with a floor of 44 pixels, and then always forwards
 * them to the toolbar callback.
 */
package com.calvotro.ihour

import kotlin.Unit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class InsetsHandler(private val activity: BaseGuideActivity, private val callback: ToolbarInsetsListener) : (WindowInsetsCompat) -> Unit {

    override fun invoke(currentInsets: WindowInsetsCompat) {
        val navigationInsets = currentInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val threshold = (20 * activity.resources.displayMetrics.density).toInt()
        // At density 2, 20dp is 40 px, which is raised to 44; at density 3 the threshold is 60 px.
        val minHeight = if (threshold < 44) 44 else threshold
        // Only a navigation bar taller than the threshold is handed to the decor view
        if (navigationInsets.bottom > minHeight) {
            ViewCompat.onApplyWindowInsets(activity.window.decorView, currentInsets)
        }
        callback.invoke(currentInsets)
    }
}
