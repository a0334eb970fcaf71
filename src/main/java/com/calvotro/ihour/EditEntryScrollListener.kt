package com.calvotro.ihour

import androidx.recyclerview.widget.RecyclerView
import com.calvotro.ihour.ui.activity.EditEntryActivity

class EditEntryScrollListener(val activity: EditEntryActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // A scroll of the form closes the soft keyboard left open by the title field.
        if (dy != 0) Analytics.hideKeyboard(recyclerView)
    }
}
