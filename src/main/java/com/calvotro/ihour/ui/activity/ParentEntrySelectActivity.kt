/*
 * Lets the user pick a parent entry for the entry being edited. start passes the current parent id
 * and the child id as extras and uses request code 2. onCreate reads them, sets up the toolbar and
 * a vertical RecyclerView with the list adapter, and launches refreshDataList in scope. buildItems
 * produces the rows: a no-parent option, a hint, one row per eligible entry, and a trailing hint
 * when no parent is set. onDestroy hands scope to cancelScope, which ties the launched work to
 * this activity.
 */
package com.calvotro.ihour.ui.activity

import com.calvotro.ihour.ListItemModel as AchievementListAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotro.ihour.BaseToolbarActivity
import com.calvotro.ihour.ClickHandler3
import com.calvotro.ihour.ContextWrapperHolder
import com.calvotro.ihour.CoroutineLauncher
import com.calvotro.ihour.FocusClickListener
import com.calvotro.ihour.R
import com.calvotro.ihour.UiCallback
import com.calvotro.ihour.cancelScope
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.models.listItem.HintTextItemModel
import com.calvotro.ihour.models.listItem.SelectParentItemModel
import com.calvotro.ihour.newScope
import io.realm.Realm
import java.util.ArrayList

class ParentEntrySelectActivity: BaseToolbarActivity() {

    /**
     * Id of the entry whose parent is being chosen; buildItems leaves it out of the candidates so
     * an entry is never offered as its own parent.
     */
    var currentChildEntryId: String? = null
    private lateinit var binding: com.calvotro.ihour.ToolbarBinding
    internal lateinit var adapter: AchievementListAdapter
    /**
     * Currently chosen parent id; null stands for no parent.
     */
    var parentEntryId: String? = null
    val scope = newScope()

    object ParentEntrySelectHelper {
        @JvmStatic
        fun buildItems(activity: Activity, realm: Realm?, parentEntryId: String?, currentChildEntryId: String?): ArrayList<AchievementListAdapter.ItemModel> {
            val list = ArrayList<AchievementListAdapter.ItemModel>()
            val isParentDefault = parentEntryId == null
            var description: String
            if (isParentDefault) {
                description = activity.resources.getString(R.string.hint_default_focus_entry)
            } else {
                description = activity.resources.getString(R.string.text_select_parent_description)
            }
            // The first row carries a null entry and stands for no parent; it is selected exactly
            // when parentEntryId is null.
            list.add(SelectParentItemModel(activity, null, isParentDefault,
                    @Suppress("UNCHECKED_CAST") (UiCallback(5, activity) as (String?) -> Unit)))
            list.add(HintTextItemModel(description, 3))
            val entries = RealmEntry.getAllActiveModels(realm)
            entries.forEach {
                // An entry is skipped when it already has a parent, is the child being edited, or
                // is the default focus entry; a kept row is selected when its id equals
                // parentEntryId.
                if (!it.hasParentEntry(realm) && it.id != currentChildEntryId &&
                        !it.isDefaultFocusEntry) {
                    list.add(SelectParentItemModel(activity, it, it.id == parentEntryId,
                            FocusClickListener(7, activity)))
                }
            }
            if (isParentDefault) {
                list.add(HintTextItemModel(
                        activity.resources.getString(R.string.hint_parent_entry), 17))
            }
            return list
        }

        @JvmStatic
        fun start(context: Activity, parentEntryId: String?, currentChildEntryId: String) {
            val bundle = Bundle()
            bundle.putString("PARAM_PARENT_ENTRY_ID", parentEntryId)
            bundle.putString("PARAM_CURRENT_CHILD_ENTRY_ID", currentChildEntryId)
            val intent = Intent(context, ParentEntrySelectActivity::class.java)
            intent.putExtras(bundle)
            context.startActivityForResult(intent, 2)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = com.calvotro.ihour.ToolbarBinding.d(layoutInflater)
        setContentView(binding.q as LinearLayout)
        // Both extras come back null when the activity is started without these keys.
        parentEntryId = intent.getStringExtra("PARAM_PARENT_ENTRY_ID")
        currentChildEntryId = intent.getStringExtra("PARAM_CURRENT_CHILD_ENTRY_ID")

        initToolbar()
        toolbar
        val titleView = toolbar.findViewById(R.id.toolbar_title) as TextView
        val backView = toolbar.findViewById(R.id.custom_back_button) as ImageView
        backView.setOnClickListener(ClickHandler3(6, this))

        titleView.text = getString(R.string.text_select_parent_entry_title)

        adapter = AchievementListAdapter(
                ContextWrapperHolder(this, 0))
        (binding.r as RecyclerView).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        (binding.r as RecyclerView).adapter = adapter

        CoroutineLauncher.r(scope, null, { refreshDataList() }, 3)
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancelScope()
    }
}
