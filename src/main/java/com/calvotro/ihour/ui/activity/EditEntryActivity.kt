/*
 * Screen for adding or editing one entry. onCreate checks that the list and toolbar views exist,
 * reads the mode, entry id and parent id from the intent, sets the toolbar title and action button
 * for the mode, and loads the entry or creates a new one for the adapter. refreshItems turns the
 * mode and the shared fields entry, parentEntryId, parentRelation and hasParent into the adapter's
 * row list. onActivityResult calls refreshItems again after the parent picker changes those
 * fields. Registration with EventBus in onCreate is paired with unregistering in onDestroy.
 */
package com.calvotro.ihour.ui.activity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calvotro.clover_app.R
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.BaseActivity
import com.calvotro.ihour.ActivityClickListener
import com.calvotro.ihour.ButtonItemBinder
import com.calvotro.ihour.ClickActionHandler
import com.calvotro.ihour.ClickHandler4
import com.calvotro.ihour.EditEntryBinding
import com.calvotro.ihour.EditEntryIdleHandler
import com.calvotro.ihour.EditEntryScrollListener
import com.calvotro.ihour.EntryAdapter
import com.calvotro.ihour.ImageItemBinder
import com.calvotro.ihour.ViewUtils2
import com.calvotro.ihour.models.DataDisplayModel
import com.calvotro.ihour.models.MessageRefresh
import com.calvotro.ihour.models.RealmEntriesRelation
import com.calvotro.ihour.models.RealmEntry

import java.util.ArrayList

import org.greenrobot.eventbus.ThreadMode

class EditEntryActivity : BaseActivity() {

    /**
     * Add mode is 0; the edit branches test the literal 1 instead of a named constant.
     */
    companion object {
        const val MODE_ADD = 0
    }

    /**
     * Read from the "PARAM_MODE" extra, whose default of 0 means a missing extra opens the add
     * layout.
     */
    var mode = MODE_ADD
    var entryId: String? = null
    var parentEntryId: String? = null
    /**
     * Set only in onCreate, when the intent carries a parent id, and never cleared, so it stays
     * true after result 111 removes the parent.
     */
    var hasParent = false

    lateinit var binding: EditEntryBinding
    /**
     * In edit mode this is the Realm-managed result of the id query; otherwise it is a fresh
     * RealmEntry that the adapter shares.
     */
    var entry: RealmEntry? = null
    /**
     * Links parentEntryId to entry's id; it is null whenever no parent is chosen.
     */
    @JvmField var parentRelation: RealmEntriesRelation? = null
    @JvmField val adapter = EntryAdapter(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // (A RESULT_OK answer to request 1 showed a banner; nothing starts request 1, so that part
        // is in EditEntryBanner.kt, left out of the build.)
        // Parent selection result: 111 removes the parent, 222 sets a new one
        if (requestCode == 2) {
            when {
                // Code 111 acts only when a parent is set; with none, nothing changes and the list
                // is not rebuilt.
                resultCode == 111 && parentEntryId != null -> {
                    parentEntryId = null
                    parentRelation = null
                    refreshItems()
                }
                resultCode == 222 -> {
                    // If the extra is absent this stores null, and the relation below then holds a
                    // null parent id.
                    parentEntryId = data?.getStringExtra("EXTRA_PARENT_ENTRY_ID")
                    parentRelation = RealmEntriesRelation(parentEntryId, entry!!.id)
                    refreshItems()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492893, null, false)
        val layout = view as LinearLayout
        // Holds the id of the view being checked, so the exception at the end names whichever
        // required view was absent.
        var missingId = 2131296991
        val recyclerView = AppUtils2.findView(2131296991, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = 2131297283
            val toolbarView = AppUtils2.findView(2131297283, view)
            if (toolbarView != null) {
                AppUtils2.bind(toolbarView)
                binding = EditEntryBinding(layout, layout, recyclerView, 0)
                setContentView(binding.rootView)
                // Needs the @Subscribe method below to exist, and must be matched by the
                // unregister in onDestroy.
                EventBus.getDefault().register(this)
                val intent = intent
                mode = intent.getIntExtra("PARAM_MODE", 0)
                entryId = intent.getStringExtra("PARAM_ENTRY_ID")
                parentEntryId = intent.getStringExtra("PARAM_PARENT_ENTRY_ID")
                // A parent id only from the intent sets hasParent, which picks the title here and
                // forces the parent row in refreshItems.
                parentEntryId?.let { hasParent = true }
                initLayout()
                // Animates the next layout changes inside the container, such as rows arriving
                // from the adapter.
                TransitionManager.beginDelayedTransition(binding.container as LinearLayout)
                toolbar
                val btEdit = toolbar.findViewById<View>(com.calvotro.ihour.R.id.toolbar_title) as TextView
                val ivTop = toolbar.findViewById<View>(com.calvotro.ihour.R.id.custom_back_button) as ImageView
                ViewUtils2.setClickHandler(ivTop, ClickHandler4(3, this))
                when (mode) {
                    MODE_ADD -> {
                        if (hasParent)
                            btEdit.text = getString(2131886925)
                        else
                            btEdit.text = getString(2131886924)
                        // The add button starts disabled and is handed to the adapter's listener,
                        // so the rows can reach it.
                        val listener = addActionButton(ActivityClickListener(4, this), 2131231775)
                        listener.isEnabled = false
                        adapter.listener = ButtonItemBinder(2, listener)
                    }
                    // edit mode
                    1 -> {
                        if (hasParent)
                            btEdit.setText(2131886351)
                        else
                            btEdit.text = getString(2131886933)
                        val listenerTop = addActionButton(ClickActionHandler(2, this), 2131231775)
                        adapter.listener = ImageItemBinder(listenerTop)
                    }
                }
                // With no row matching the id, the activity finishes and returns before the
                // RecyclerView is set up.
                entryId?.let {
                    val query = realm.where(RealmEntry::class.java)
                    query.equalTo("id", it)
                    val resultList = query.findAll()
                    if (resultList.size == 0) {
                        finish()
                        return
                    }
                    entry = resultList.collection.firstItem() as RealmEntry
                    // The adapter works on an unmanaged copy, so edits in the rows do not write
                    // into the managed entry.
                    adapter.entry = realm.copyFromRealm(entry)
                }
                // Reached in add mode or when no id was passed; here adapter and activity share
                // one instance.
                if (entry == null) {
                    entry = RealmEntry()
                    adapter.entry = entry
                }

                parentEntryId?.let {
                    // entry is set by this point, because a missing match returned above.
                    parentRelation = RealmEntriesRelation(it, entry!!.id)
                }

                (binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(this)
                (binding.recyclerView as RecyclerView).setItemViewCacheSize(6)
                (binding.recyclerView as RecyclerView).adapter = adapter

                (binding.recyclerView as RecyclerView).addOnScrollListener(EditEntryScrollListener(this))

                // Runs the handler once the main thread's message queue is idle, after this setup
                // is done.
                Looper.myQueue().addIdleHandler(EditEntryIdleHandler(this))
                return
            }
        }
        // Thrown only when one of the two required views was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(message: MessageRefresh) {
    }

    /**
     * Rebuilds the whole row list from the mode and parent fields and redraws with
     * notifyDataSetChanged instead of item diffs.
     */
    fun refreshItems() {
        val items: ArrayList<DataDisplayModel>
        when (mode) {
            MODE_ADD -> {
                val emptyItem: DataDisplayModel
                val titleItem: DataDisplayModel
                val clockItem: DataDisplayModel
                val scheduleItem: DataDisplayModel
                val mottoItem: DataDisplayModel
                val allEntryItem: DataDisplayModel

                items = ArrayList()
                allEntryItem = DataDisplayModel()
                titleItem = DataDisplayModel()
                clockItem = DataDisplayModel()
                scheduleItem = DataDisplayModel()
                mottoItem = DataDisplayModel()
                emptyItem = DataDisplayModel()

                allEntryItem.viewType = 1
                allEntryItem.functionType = 1

                titleItem.viewType = 1
                titleItem.functionType = 2

                clockItem.viewType = 1
                clockItem.functionType = 3

                scheduleItem.viewType = 1
                scheduleItem.functionType = 6

                mottoItem.viewType = 2

                emptyItem.viewType = 0

                // One emptyItem instance is reused as every spacer, giving ten rows: spacer, 1,
                // spacer, 3, spacer, 2, spacer, 6, spacer, then the viewType 2 row.
                items.add(emptyItem)
                items.add(allEntryItem)
                items.add(emptyItem)
                items.add(clockItem)
                items.add(emptyItem)
                items.add(titleItem)
                items.add(emptyItem)
                items.add(scheduleItem)
                items.add(emptyItem)
                items.add(mottoItem)
            }
            else -> {
                // This local shadows the entryId field and holds the parent id that the parent row
                // needs.
                val entryId = parentEntryId
                // The parent item is shown unless the entry has sub entries of its own
                val showParentItem: Boolean
                // With a parent from the intent the row always shows; otherwise an entry with sub
                // entries of its own gets no parent row.
                showParentItem = if (!hasParent)
                    !entry!!.hasSubEntries(realm)
                else
                    true

                items = ArrayList<DataDisplayModel>()

                val iconItem: DataDisplayModel
                iconItem = DataDisplayModel()
                val titleItem: DataDisplayModel
                titleItem = DataDisplayModel()
                val clockItem: DataDisplayModel
                clockItem = DataDisplayModel()
                val scheduleItem: DataDisplayModel
                scheduleItem = DataDisplayModel()
                val mottoItem: DataDisplayModel
                mottoItem = DataDisplayModel()
                val footerItem: DataDisplayModel
                footerItem = DataDisplayModel()
                val emptyItem: DataDisplayModel

                emptyItem = DataDisplayModel()

                iconItem.viewType = 1
                iconItem.functionType = 4
                titleItem.viewType = 1
                titleItem.functionType = 2
                clockItem.viewType = 1
                clockItem.functionType = 3
                scheduleItem.viewType = 1
                scheduleItem.functionType = 6
                mottoItem.viewType = 2
                // Only the edit list ends with this viewType 11 row.
                footerItem.viewType = 11

                emptyItem.viewType = 0
                items.add(emptyItem)
                items.add(iconItem)
                items.add(emptyItem)


                if (showParentItem) {
                    val parentRelationItem: DataDisplayModel
                    parentRelationItem = DataDisplayModel()
                    parentRelationItem.viewType = 1
                    parentRelationItem.functionType = 5
                    // This can be null after code 111, so the row then shows no parent.
                    parentRelationItem.entryId = entryId
                    items.add(parentRelationItem)
                    items.add(emptyItem)
                }

                items.add(clockItem)
                items.add(emptyItem)
                items.add(titleItem)
                items.add(emptyItem)
                items.add(scheduleItem)
                items.add(emptyItem)
                items.add(mottoItem)
                // The edit list has 13 rows without the parent row and 15 with it.
                items.add(footerItem)
            }
        }

        adapter.items = items
        adapter.notifyDataSetChanged()
    }
}
