package com.calvotro.ihour

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

/**
 * Shows [window] over [anchor]'s window; [kind] 1 centres it. Nothing is shown once the anchor
 * has left its window.
 */
class ShowRunnable(
    private val window: PopupWindow,
    private val kind: Int,
    private val anchor: View,
) : Runnable {

    override fun run() {
        when (kind) {
            1 -> if (anchor.windowToken != null) {
                window.showAtLocation(anchor, Gravity.CENTER, 0, 0)
            }
            else -> throw IllegalStateException("Unknown task kind $kind")
        }
    }
}
