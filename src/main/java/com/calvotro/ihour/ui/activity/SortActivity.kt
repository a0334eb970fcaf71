/*
 * Lets the user reorder entries by dragging them up or down, and writes the new order to storage
 * when the screen closes. A coroutine in scope fills the adapter after onCreate. Drag moves change
 * the adapter's item list in place. finish() then walks the final list, gives each parent and each
 * of its children an index through RealmEntry.changeEntryIndex, and posts MessageRefresh on
 * EventBus so other screens reload. The scope is cancelled in onDestroy.
 */
package com.calvotro.ihour.ui.activity

import com.calvotro.ihour.ListItemModel as AchievementListAdapter
import org.greenrobot.eventbus.EventBus
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.calvotro.ihour.BaseToolbarActivity
import com.calvotro.ihour.CoroutineLauncher
import com.calvotro.ihour.R
import com.calvotro.ihour.refreshDataList
import com.calvotro.ihour.cancelScope
import com.calvotro.ihour.newScope
import com.calvotro.ihour.models.MessageRefresh
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.models.listItem.SortParentItemModel
import com.calvotro.ihour.models.listItem.SortRVFactory
import com.calvotro.ihour.ToolbarBinding

class SortActivity : BaseToolbarActivity() {
    internal lateinit var adapter: AchievementListAdapter
    private lateinit var binding: ToolbarBinding

    /**
     * Created with the activity and cancelled in onDestroy, so work launched in it does not
     * outlive the screen.
     */
    val scope = newScope()
    /**
     * Built when the activity is constructed but only attached to the list in onCreate.
     */
    val itemTouchHelper = ItemTouchHelper(TouchHelperCallback())

    /**
     * Every exit path that calls finish, including the toolbar back button, saves the current
     * order.
     */
    override fun finish() {
        super.finish()

        val realm = realmInstance
        // When items is null, nothing is written and no refresh is posted.
        val items = adapter.items ?: return
        // Parents get 100, 200, 300 in list order, and each parent's children restart at 0, 100,
        // 200. For example, [P1{x,y}, P2{z}] gives P1=100, x=0, y=100, P2=200, z=0. Items that are
        // not SortParentItemModel are skipped.
        var parentTimeIndex: Long = 100
        for (item in items) {
            if (item is SortParentItemModel) {
                val data = item.parentData
                RealmEntry.changeEntryIndex(this, realm, data.entryId, parentTimeIndex)
                parentTimeIndex += 100

                val children = item.childData
                if (children.isNotEmpty()) {
                    var childTimeIndex: Long = 0
                    for (childData in children) {
                        RealmEntry.changeEntryIndex(this, realm, childData.entryId, childTimeIndex)
                        childTimeIndex += 100
                    }
                }
            }
        }

        // Posted only after all index writes, so listeners reload data that already holds the new
        // order.
        EventBus.getDefault().post(MessageRefresh())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarBinding.d(layoutInflater)
        setContentView(binding.q as LinearLayout)

        initToolbar()

        val context = this@SortActivity

        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val backButton = toolbar.findViewById<ImageView>(R.id.custom_back_button)
        backButton.setOnClickListener {
            finish()
        }
        title.text = getString(R.string.sort_entries)

        // Builds the single text button in the toolbar's action area
        val addText = resources.getString(R.string.general_add)
        // Opens AddTypeActivity with a fade-in and no exit animation for this screen.
        val addListener = View.OnClickListener {
            val intent = Intent(this@SortActivity, AddTypeActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.fade_in, 0)
        }
        val actionContainer = toolbar.findViewById<View>(R.id.toolbar_actions) as LinearLayout
        // Clears whatever the toolbar's action area already holds, so the add button is its only
        // action.
        actionContainer.removeAllViews()
        val buttonSize = resources.getDimensionPixelSize(2131166019)
        val buttonParams = LinearLayout.LayoutParams(buttonSize, buttonSize)
        val addButton = TextView(context)
        addButton.background = resources.getDrawable(2131231025, null)
        addButton.setOnClickListener(addListener)
        addButton.text = addText
        addButton.gravity = Gravity.CENTER
        addButton.setTextColor(resources.getColor(2131100529))
        addButton.textSize = 18f
        actionContainer.addView(addButton, buttonParams)

        adapter = AchievementListAdapter(SortRVFactory(this))
        adapter.items = ArrayList<SortParentItemModel>()

        val linearLayoutManager = LinearLayoutManager(this)
        (binding.r as RecyclerView).layoutManager = linearLayoutManager
        (binding.r as RecyclerView).adapter = this.adapter

        // Attached after the layout manager and adapter are set, so drags act on the adapter just
        // installed.
        itemTouchHelper.attachToRecyclerView(binding.r as RecyclerView)

        // The adapter starts with an empty list; this coroutine fills it.
        CoroutineLauncher.launch(scope, null, { refreshDataList(this@SortActivity) }, 3)
    }

    /**
     * Drag-only callback for reordering the list; swiping is disabled.
     */
    private inner class TouchHelperCallback : ItemTouchHelper.Callback() {
        /**
         * Only delegates to the default, which restores the dragged view's appearance.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
            super.clearView(recyclerView, viewHolder)
        }

        /**
         * Allows dragging up and down only. A swipe flag of 0 turns swiping off entirely.
         */
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
            val dragFlags: Int = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            val swipeFlags: Int = 0
            return makeMovementFlags(dragFlags, swipeFlags)
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
            // Adapter positions, not layout positions, are used so they match the indices of the
            // items list.
            val fromPos = viewHolder.adapterPosition
            val toPos = target.adapterPosition

            // Remove-then-insert gives the right move in either direction. With [A,B,C,D], moving
            // 1 to 3 gives [A,C,D] and then [A,C,D,B]. notifyItemMoved must use the same positions
            // so the view stays in step with the adapter's items.
            @Suppress("UNCHECKED_CAST")
            val list = getAdapter().items as MutableList<AchievementListAdapter.ItemModel>
            val fromItem = list[fromPos]
            list.removeAt(fromPos)
            list.add(toPos, fromItem)
            getAdapter().notifyItemMoved(fromPos, toPos)

            return true
        }

        /**
         * Left empty because getMovementFlags allows no swipe directions.
         */
        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        }
    }

    /**
     * The drag callback reaches the adapter through this getter.
     */
    fun getAdapter(): AchievementListAdapter {
        return adapter
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the list-loading coroutine if it is still running when the screen is destroyed.
        cancelScope(scope)
    }
}
