/*
 * Describes a section header row with a title and an optional subtitle, and binds it into the
 * section-title layout. The holder looks up both text views, sets their text and gravity from the
 * model, and throws if either view is missing.
 */
package com.calvotro.ihour.models.listItem

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.ListItemModel.ItemModel
import com.calvotro.ihour.ListItemModel.ItemViewHolder
import com.calvotro.ihour.R

internal class SectionTitleItemModel(
    val title: String, val subTitle: String? = null,
    val gravity : Int = Gravity.START or Gravity.CENTER_VERTICAL,
    val gravitySubTitle : Int = Gravity.END or Gravity.CENTER_VERTICAL) : ItemModel() {

    override fun getLayoutId(): Int { return VIEW_TYPE }

    class ViewHolder(itemView: View) : ItemViewHolder<SectionTitleItemModel>(itemView) {

        override fun bindTo(data: SectionTitleItemModel?) {
            if (data == null) return
            // missingId is set before each lookup, so the exception at the end names the first
            // view that was not found: the subtitle first, then the title.
            var missingId = R.id.text_sub_title
            val subTitleView = AppUtils2.findView(missingId, itemView) as TextView?
            if (subTitleView != null) {
                missingId = R.id.text_title
                val titleView = AppUtils2.findView(missingId, itemView) as TextView?
                if (titleView != null) {
                    // the layout's root view must be a FrameLayout
                    itemView as FrameLayout
                    with(titleView) {
                        text = data.title
                        gravity = data.gravity
                    }
                    with(subTitleView) {
                        // A null subTitle is assigned as it is, so the subtitle view shows no
                        // text.
                        text = data.subTitle
                        gravity = data.gravitySubTitle
                    }
                    return
                }
            }
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
        }

    }

    companion object {
        const val VIEW_TYPE = R.layout.layout_section_title_item
    }

}
