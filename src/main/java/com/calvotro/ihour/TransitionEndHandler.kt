/*
 * Hides its view once a transition ends; start, cancel, pause and resume do nothing, so a
 * cancelled transition leaves the view as it is.
 */
package com.calvotro.ihour

import android.view.View

class TransitionEndHandler(private val view: View) : tL.f {
    override fun onTransitionStart(transition: tL) {}
    override fun onTransitionEnd(transition: tL) {
        hideView(view)
    }

    override fun onTransitionCancel(transition: tL) {}
    override fun onTransitionPause(transition: tL) {}
    override fun onTransitionResume(transition: tL) {}
}
