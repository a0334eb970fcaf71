/*
 * Models a Today row for an entry with children: a model for the parent plus one
 * TodaySingleItemModel per child entry. The constructor works out the group's isInBottom flag from
 * the parent and all the children. On each bind the holder rebuilds the nested rows and tints the
 * indicator with the parent's color.
 */
package com.calvotro.ihour.models.listItem

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.ItemStyle
import com.calvotro.ihour.ListItemModel.ItemViewHolder
import com.calvotro.ihour.R
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.ui.views.TodayChildItemView
import io.realm.Realm

class TodayParentItemModel(
        context: Context,
        realm: Realm, parentEntry: RealmEntry,
        childEntries: List<RealmEntry>)
    : TodayBaseItemModel(context, realm, parentEntry) {
    /**
     * A second model built from the same parent entry and used to draw the parent's own row. The
     * base-class fields of this object style the group's indicator.
     */
    val parentData: TodaySingleItemModel = TodaySingleItemModel(context, realm, parentEntry)
    val childData = mutableListOf<TodaySingleItemModel>()

    init {
        childEntries.takeIf { it.isNotEmpty() }?.run {
            forEach {
                val childData = TodaySingleItemModel(context, realm, it)
                // The group counts as done only if the parent and every child have a record today.
                // If the parent is recorded, one child is recorded and another is not, the result
                // is false. With no children, the parent's own value stands.
                if (isInBottom && !childData.isInBottom) {
                    isInBottom = false
                }
                this@TodayParentItemModel.childData.add(childData)
            }
        }
    }

    override fun getLayoutId(): Int {
        return VIEW_TYPE
    }

    class ViewHolder(itemView: View) : ItemViewHolder<TodayParentItemModel>(itemView) {
        override fun bindTo(item: TodayParentItemModel?) {
            item?.let {
                val rootView = itemView as FrameLayout
                val contentView = AppUtils2.findChildById(R.id.layout_sub_entries, itemView) as LinearLayout?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.layout_sub_entries))
                val indicatorView = AppUtils2.findChildById(R.id.indicator, itemView)
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.indicator))
                indicatorView.background = item.indicatorDrawable
                // Removes views left from an earlier bind of this reused holder, then adds the
                // parent row first and the child rows in list order.
                contentView.removeAllViews()
                val inflater = LayoutInflater.from(itemView.context)
                val parentContentView = inflater.inflate(R.layout.today_item_layout, null, false) as TodayChildItemView
                parentContentView.bindItem(it.parentData, ItemStyle.STYLE_SUB_PARENT)
                contentView.addView(parentContentView)
                it.childData.forEach {temEntry->
                    val childContentView = inflater.inflate(R.layout.today_item_layout, null, false) as TodayChildItemView
                    childContentView.bindItem(temEntry, ItemStyle.STYLE_SUB_CHILD)
                    contentView.addView(childContentView)
                }
            }
        }

    }


    companion object {
        const val VIEW_TYPE = R.layout.today_item_parent_layout
    }

}
