package com.calvotro.ihour

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * Places an overlay popup once it is attached: below the status bar of decorView for TOP, then
 * slides it in. With a positive autoDismissMillis it closes itself after that long and runs
 * onDismiss.
 */
class PopupPositioner(
    private val view: View,
    private val position: PopupPosition,
    private val autoDismissMillis: Long,
    private val decorView: ViewGroup,
    private val onDismiss: () -> Unit
) : Runnable {

    override fun run() {
        if (!view.isAttachedToWindow) return
        val params = view.layoutParams as WindowManager.LayoutParams
        when (position) {
            PopupPosition.TOP -> params.y = decorView.rootWindowInsets?.systemWindowInsetTop ?: 0
        }
        val manager = view.context.getSystemService(android.content.Context.WINDOW_SERVICE) as WindowManager
        manager.updateViewLayout(view, params)
        view.translationY = -view.height.toFloat()
        view.visibility = View.VISIBLE
        view.animate().translationY(0f).setDuration(250L).start()
        if (autoDismissMillis > 0) {
            val closer = PopupCloseClickListener(view, position, decorView, onDismiss)
            view.postDelayed({ if (view.isAttachedToWindow) closer.close() }, autoDismissMillis)
        }
    }
}
