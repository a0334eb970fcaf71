package com.calvotro.ihour

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** Queue of in-app banners shown one at a time over the activity's content. */
object BannerManager {

    /** One banner: its category, behaviour flags, display time, gravity and view. */
    class BannerItem(
        val category: String,
        val dismissOnClick: Boolean,
        val autoDismiss: Boolean,
        val duration: Long,
        val gravity: Int,
        val overContent: Boolean,
        val view: View
    )

    /** Banners waiting to be shown, first shown first. */
    class Queue {
        @JvmField
        val items: MutableList<BannerItem> = ArrayList()
    }

    @JvmField
    val queue = Queue()

    /** The banner on screen, or null. */
    @JvmField
    var current: BannerItem? = null

    /** Shows the first queued banner unless one is on screen already. */
    @JvmStatic
    fun showNext(activity: Activity) {
        if (current != null || queue.items.isEmpty() || activity.isFinishing) return
        val item = queue.items.removeAt(0)
        current = item
        (item.view.parent as? ViewGroup)?.removeView(item.view)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        content.addView(item.view, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, item.gravity))
        if (item.dismissOnClick) {
            item.view.setOnClickListener { dismiss(activity, item) }
        }
        val autoDismissAction = Runnable { dismiss(activity, item) }
        if (item.autoDismiss) {
            item.view.postDelayed(autoDismissAction, item.duration)
        }
        item.view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                v.removeCallbacks(autoDismissAction)
                if (current === item) current = null
            }
        })
    }

    /** Removes the banner if it is on screen, then shows the next one. */
    @JvmStatic
    fun dismiss(activity: Activity, item: BannerItem) {
        if (current !== item) return
        (item.view.parent as? ViewGroup)?.removeView(item.view)
        current = null
        showNext(activity)
    }
}
