/*
 * A footer row that shows the report_card_bottom layout as it is, with no model data bound into
 * it.
 */
package com.calvotro.ihour.models.listItem

import android.view.View
import android.widget.LinearLayout
import com.calvotro.ihour.ListItemModel
import com.calvotro.ihour.R

class BottomLogoModel : ListItemModel.ItemModel() {

    override fun getLayoutId() = VIEW_TYPE

    class ViewHolder(itemView: View) : ListItemModel.ItemViewHolder<BottomLogoModel>(itemView) {
        override fun bindTo(model: BottomLogoModel?) {
            model?.let {
                val rootLayout = itemView as LinearLayout
            }
        }
    }

    /**
     * VIEW_TYPE is the layout resource id, and getLayoutId returns it as the row's view type.
     */
    companion object {
        const val VIEW_TYPE = R.layout.report_card_bottom
    }
}
