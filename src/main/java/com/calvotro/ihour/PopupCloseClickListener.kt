package com.calvotro.ihour

import android.view.View
import android.view.ViewGroup

/**
 * Closes an overlay popup: slides it out past its edge, removes it from the window and runs
 * onDismiss. As a click action it ignores the clicked view.
 */
class PopupCloseClickListener(
    private val view: View,
    private val position: PopupPosition,
    private val decorView: ViewGroup,
    private val onDismiss: () -> Unit
) : (View) -> Unit {

    override fun invoke(clicked: View) {
        close()
    }

    /** Slides the popup out, then removes it; the popup held by LocalProPresentation is cleared. */
    fun close() {
        val target = when (position) {
            PopupPosition.TOP -> -view.height.toFloat()
        }
        view.animate().translationY(target).setDuration(200L).withEndAction {
            AnimatorFactory.removeView(decorView.context, view)
            if (LocalProPresentation.currentView === view) {
                LocalProPresentation.currentView = null
            }
            onDismiss()
        }.start()
    }
}
