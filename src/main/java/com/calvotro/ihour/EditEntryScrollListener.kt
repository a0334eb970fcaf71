package com.calvotro.ihour

import androidx.recyclerview.widget.RecyclerView
import com.calvotro.ihour.ui.activity.EditEntryActivity

class EditEntryScrollListener(val activity: EditEntryActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Runs on every scroll callback, including zero deltas, to refresh the activity's scroll
        // state.
        ScrollHelper.updateScrollState(activity)
    }
}
