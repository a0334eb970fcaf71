/*
 * A row with one button. Its label is chosen at construction, the resume text when isPaused and
 * the pause text otherwise. Binding sets that label and attaches the caller's click listener to
 * the button.
 */
package com.calvotro.ihour.models.listItem

import android.content.Context
import android.view.View
import com.calvotro.ihour.DpUtils
import com.calvotro.ihour.ListItemModel
import com.calvotro.ihour.R
import com.calvotro.ihour.databinding.VhEntryPauseBinding

class EntryPauseModel(context: Context, val isPaused: Boolean, val onClickListener: (View) -> Unit) :
    ListItemModel.ItemModel() {

    override fun getLayoutId(): Int = VIEW_TYPE
    /**
     * The label is fixed when the model is created, so showing a changed paused state needs a new
     * model.
     */
    val buttonText: String = if (isPaused) {
        context.resources.getString(R.string.resume_entry)
    } else {
        context.resources.getString(R.string.pause)
    }

    class ViewHolder(itemView: View) : ListItemModel.ItemViewHolder<EntryPauseModel>(itemView) {

        override fun bindTo(model: EntryPauseModel?) {
            model?.let {
                VhEntryPauseBinding.bind(itemView).apply {
                    pause.text = it.buttonText
                    DpUtils.setOnViewClick(pause, it.onClickListener)
                }
            }
        }


    }

    companion object {
        const val VIEW_TYPE = R.layout.vh_entry_pause
    }
}
