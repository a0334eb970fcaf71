/*
 * Models a top-level entry on the sort screen together with its sub-entries, and binds it as a row
 * that holds its own nested list. Construction builds a SortChildItemModel for the parent itself
 * and one for each sub-entry from RealmEntry.getSubEntries. Each holder owns a ListItemModel
 * adapter built on SortRVFactory, plus an ItemTouchHelper. Binding gives the child models to that
 * adapter and attaches the helper, so children can be reordered by vertical drag within their
 * parent.
 */
package com.calvotro.ihour.models.listItem

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.ListItemModel
import com.calvotro.ihour.ListItemModel.ItemModel
import com.calvotro.ihour.ListItemModel.ItemViewHolder
import com.calvotro.ihour.R
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.ui.views.DefaultImageView
import io.realm.Realm

internal class SortParentItemModel(context: Context, realm: Realm, parentEntry: RealmEntry) : ItemModel() {

    val parentData: SortChildItemModel
    /**
     * This list stays empty for a parent with no sub-entries, and then the holder hides the nested
     * list.
     */
    val childData: MutableList<SortChildItemModel>
    val paused: Boolean
    val entryId: String
    val recordsTotalTime: Int

    init {
        parentData = SortChildItemModel(context, realm, parentEntry)
        childData = mutableListOf()
        paused = parentEntry.isPaused
        entryId = parentEntry.id
        val children: List<RealmEntry> = RealmEntry.getSubEntries(realm, parentEntry.id)
        if (!children.isEmpty()) {
            children.forEach {
                childData.add(SortChildItemModel(context, realm, it))
            }
        }
        recordsTotalTime = AppUtils2.getTotalMinutesForId(realm, 0, parentEntry.id)
    }

    override fun getItemStableId(): Long {
        // The stable id is the hash of the entry id string, widened to Long, so it stays the same
        // for the same entry across rebuilds of the model.
        return entryId.hashCode().toLong()
    }

    override fun getLayoutId(): Int {
        return VIEW_TYPE
    }

    /**
     * Sorts childData in place, longest total first. Example: for children with totals 30 and 90,
     * comparing (30, 90) gives 90 - 30 = 60, a positive result, so the 90 child comes first.
     */
    fun sortChildByTotalRecordTimne() {
        // longest total record time first
        val compareByRecordTime = { e1: SortChildItemModel, e2: SortChildItemModel ->
            e2.recordsTotalTime - e1.recordsTotalTime
        }
        childData.sortWith(compareByRecordTime)
    }

    class ViewHolder(itemView: View) : ItemViewHolder<SortParentItemModel>(itemView) {

        /**
         * There is one adapter per holder, reused across binds; bindTo replaces its items with the
         * current parent's children.
         */
        val adapter = SortRVFactory(itemView.context).let { ListItemModel(it) }
        private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                // 拖动item时，交换数据
                val fromPos = viewHolder.adapterPosition
                val toPos = target.adapterPosition
                val list = adapter.items
                val item = list.removeAt(fromPos)
                (list as MutableList<ItemModel>).add(toPos, item!!)

                adapter.notifyItemMoved(fromPos, toPos)

                return true
            }

            // Never called, because getMovementFlags grants no swipe directions.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)

            }

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                val up = ItemTouchHelper.UP
                val down = ItemTouchHelper.DOWN
                // Only up and down drags are allowed, and the swipe flags are 0.
                return ItemTouchHelper.Callback.makeMovementFlags(up or down, 0)
            }

        })

        override fun bindTo(data: SortParentItemModel?) {
            if (data == null) return
            // the layout's root view must be a LinearLayout
            itemView as LinearLayout
            var missingId = R.id.image_drag
            if (AppUtils2.findView(missingId, itemView) as ImageView? != null) {
                missingId = R.id.image_icon
                val iconView = AppUtils2.findView(missingId, itemView) as DefaultImageView?
                if (iconView != null) {
                    missingId = R.id.recycler_view
                    val childRecyclerView = AppUtils2.findView(missingId, itemView) as RecyclerView?
                    if (childRecyclerView != null) {
                        missingId = R.id.text_paused
                        val pausedHint = AppUtils2.findView(missingId, itemView) as TextView?
                        if (pausedHint != null) {
                            missingId = R.id.text_title
                            val titleView = AppUtils2.findView(missingId, itemView) as TextView?
                            if (titleView != null) {
                                titleView.text = data.parentData.title
                                iconView.setImageURI(data.parentData.iconUri)
                                pausedHint.visibility = if (data.paused) View.VISIBLE else View.GONE
                                childRecyclerView.apply {
                                    // With no children the nested list is hidden. Otherwise it
                                    // gets this holder's adapter, a vertical LinearLayoutManager
                                    // and the drag helper, all set again on every bind.
                                    if (!data.childData.isEmpty()) {
                                        this.visibility = View.VISIBLE
                                        this@ViewHolder.adapter.items = data.childData as MutableList<ItemModel>
                                        layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
                                        this.adapter = this@ViewHolder.adapter
                                        touchHelper.attachToRecyclerView(this)
                                    } else this.visibility = View.GONE
                                }
                                return
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
        }
    }

    companion object {
        const val VIEW_TYPE = R.layout.layout_sort_category_item_parent
    }
}
