package com.calvotro.ihour

import android.content.Context
import android.view.View
import android.view.WindowManager

/** Removes overlay popups that were added straight to a window manager. */
object AnimatorFactory {

    /** Removes view from context's window manager; nothing happens when it is not attached. */
    @JvmStatic
    fun removeView(context: Context, view: View) {
        if (!view.isAttachedToWindow) return
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        try {
            manager.removeViewImmediate(view)
        } catch (e: IllegalArgumentException) {
            // Added through another window manager; it is already gone from this one.
            e.printStackTrace()
        }
    }

    /** Same as [removeView], with the activity whose window holds the overlay. */
    @JvmStatic
    fun removeOverlay(context: Context, view: View) {
        removeView(context, view)
    }
}
