/*
 * Creates holders for the sort screen's nested lists by matching the view type against the parent
 * and child VIEW_TYPE layout ids; any other type gives null.
 */
package com.calvotro.ihour.models.listItem

import android.content.Context
import android.view.View
import com.calvotro.ihour.ListItemModel.ItemViewHolder
import com.calvotro.ihour.ListItemModel.ItemViewHolderFactory

internal class SortRVFactory(context: Context) : ItemViewHolderFactory(context) {

    override fun createViewHolder(itemView: View, viewType: Int): ItemViewHolder<*>? {
        return when (viewType) {
            SortParentItemModel.VIEW_TYPE -> SortParentItemModel.ViewHolder(itemView)
            SortChildItemModel.VIEW_TYPE -> SortChildItemModel.ViewHolder(itemView)
            else -> null
        }
    }
}
