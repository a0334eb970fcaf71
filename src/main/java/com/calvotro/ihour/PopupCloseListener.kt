package com.calvotro.ihour

import android.view.View
import android.widget.PopupWindow

/** Closes [window] on click. */
class PopupCloseListener(private val window: PopupWindow) : View.OnClickListener {

    override fun onClick(view: View) {
        window.dismiss()
    }
}
