/*
 * One-shot listener: on attach it unregisters itself and asks the view to apply window insets
 * again.
 */
package com.calvotro.ihour

import android.view.View

class InsetsApplyOnAttach : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        view.removeOnAttachStateChangeListener(this);
        view.requestApplyInsets();
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}
