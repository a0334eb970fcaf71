package com.calvotro.ihour

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvotro.ihour.ui.activity.WidgetFocusConfigureActivity
import com.calvotro.ihour.ui.activity.WidgetSingleConfigureActivity
import com.calvotro.ihour.ui.views.FocusBackgroundView

/** Work posted to run after the next layout pass; [kind] selects the task run on [target]. */
class PostRunnable(private val kind: Int, private val target: Any) : Runnable {

    override fun run() {
        when (kind) {
            // The old scene's views are gone and the new ones drawn, so the cover comes off.
            3 -> (target as FocusBackgroundView).binding.overlay.visibility = View.GONE
            // The entry list has its rows now, so it can show the widget's entry.
            7 -> {
                val activity = target as WidgetFocusConfigureActivity
                scrollToEntry(activity.appSpecificBinding.recyclerView as RecyclerView, activity.entries, activity.widgetInfo.entryId)
            }
            8 -> {
                val activity = target as WidgetSingleConfigureActivity
                scrollToEntry(activity.appSpecificBinding.recyclerView as RecyclerView, activity.entries, activity.widgetInfo.entryId)
            }
            else -> throw IllegalStateException("Unknown task kind $kind")
        }
    }

    /** Scrolls the list to the row of the entry; nothing happens without a selected entry. */
    private fun scrollToEntry(list: RecyclerView, entries: List<Any>, entryId: String?) {
        if (entryId == null) {
            return
        }
        val position = entries.indexOfFirst { (it as? FocusEntryList.EntryItem)?.entry?.id == entryId }
        if (position >= 0) {
            list.scrollToPosition(position)
        }
    }
}
