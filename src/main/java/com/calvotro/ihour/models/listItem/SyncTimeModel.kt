/*
 * Carries one preformatted string that the holder writes into a row whose root view is a TextView,
 * and the layout ID also serves as the view type.
 */
package com.calvotro.ihour.models.listItem

import android.view.View
import android.widget.TextView
import com.calvotro.ihour.ListItemModel.ItemModel
import com.calvotro.ihour.ListItemModel.ItemViewHolder
import com.calvotro.ihour.R

class SyncTimeModel(val text: String) : ItemModel() {

    override fun getLayoutId(): Int {
        return VIEW_TYPE
    }

    class ViewHolder(itemView: View) : ItemViewHolder<SyncTimeModel>(itemView) {
        override fun bindTo(item: SyncTimeModel?) {
            item?.let {
                // The layout's root must itself be a TextView, or this cast fails.
                val rootView = itemView as TextView
                rootView.text = it.text
            }
        }
    }


    companion object {
        const val VIEW_TYPE = R.layout.item_sync_time
    }

}
