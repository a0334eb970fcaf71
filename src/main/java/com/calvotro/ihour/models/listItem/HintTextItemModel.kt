/*
 * A plain text row. bindTo casts the row's root view to TextView and sets its text and gravity
 * from the model, so the layout's root must be a TextView. Gravity takes the standard Gravity
 * constants, for example Gravity.CENTER.
 */
package com.calvotro.ihour.models.listItem

import android.view.View
import android.widget.TextView
import com.calvotro.ihour.ListItemModel
import com.calvotro.ihour.R

class HintTextItemModel(val text: String, val gravity: Int) :
    ListItemModel.ItemModel() {

    override fun getLayoutId(): Int = VIEW_TYPE

    class ViewHolder(itemView: View) :
        ListItemModel.ItemViewHolder<HintTextItemModel>(itemView) {

        override fun bindTo(model: HintTextItemModel?) {
            model?.let {
                (itemView as TextView).apply {
                    this.text = it.text
                    this.gravity = it.gravity
                }
            }
        }
    }

    companion object {
        const val VIEW_TYPE = R.layout.vh_setting_support
    }
}
