package com.calvotro.ihour

import android.animation.Animator
import android.widget.PopupWindow

/** Stops the upgrade window's icon and star animations when the window closes. */
class DismissListener(
    private val iconAnimator: Animator,
    private val starAnimators: List<Animator>,
) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        iconAnimator.cancel()
        for (animator in starAnimators) {
            animator.cancel()
        }
    }
}
