/*
 * Shows one entry as a list of section models. start opens the screen with an entry id; onCreate
 * checks the views, loads the entry, finishing when the id or entry is absent, attaches the
 * adapter and launches refreshEntryInfo on scopeJob. buildModels in the companion assembles the
 * sections in a fixed order, choosing which appear from parent and isDefaultFocusEntry. A
 * MessageRefresh or refreshData starts the same load again, and onDestroy cancels the scope before
 * unregistering from EventBus.
 */
package com.calvotro.ihour.ui.activity

import com.calvotro.ihour.ListItemModel as AchievementListAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calvotro.ihour.AddEntryListener
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.BaseActivity
import com.calvotro.ihour.ClickHandler7
import com.calvotro.ihour.CoroutineLauncher
import com.calvotro.ihour.DispatchHandler
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.EntryInfoBinding
import com.calvotro.ihour.HistoryItemListener
import com.calvotro.ihour.PlanItemListener
import com.calvotro.ihour.ShareListener
import com.calvotro.ihour.ViewClickHandler
import com.calvotro.ihour.cancelScope
import com.calvotro.ihour.newScope
import com.calvotro.ihour.models.MessageRefresh
import com.calvotro.ihour.models.RealmEntriesRelation
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.models.RealmRecord
import com.calvotro.ihour.models.listItem.EntryBarChartModel
import com.calvotro.ihour.models.listItem.EntryBasicInfoModel
import com.calvotro.ihour.models.listItem.EntryHistoryModel
import com.calvotro.ihour.models.listItem.EntryInfoRVFactory
import com.calvotro.ihour.models.listItem.EntryPauseModel
import com.calvotro.ihour.models.listItem.EntryPlanModel
import com.calvotro.ihour.models.listItem.SubEntryModel

import io.realm.Realm

import java.util.ArrayList

import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.CoroutineScope

class EntryInfoActivity : BaseActivity() {

    companion object ModelFactory {
        /**
         * Returns null for an invalid Realm object; otherwise the order is basic info, sub
         * entries, plan, history, bar chart, pause.
         */
        fun buildModels(context: Context, realm: Realm, entryOffline: RealmEntry, parent: RealmEntry?): ArrayList<AchievementListAdapter.ItemModel>? {
            if (!entryOffline.isValid)
                return null
            val items = ArrayList<AchievementListAdapter.ItemModel>()
            val basicInfoModel = EntryBasicInfoModel(context, realm, entryOffline, parent)
            basicInfoModel.onAddEntryClicked = AddEntryListener(context, entryOffline)
            val focusHandler = DispatchHandler(context, 3, parent)
            basicInfoModel.onFocusClicked = { focusHandler(it) }
            // Gets the same list that later steps keep filling, so it sees every section added
            // below.
            basicInfoModel.onShareClicked = ShareListener(context, items, basicInfoModel)
            items.add(basicInfoModel)
            // 子任务模块
            if (parent == null && !entryOffline.isDefaultFocusEntry) {
                // The handler is wrapped in a (View) -> Unit lambda, the click type the model
                // takes.
                val subEntryModel = SubEntryModel(entryOffline.getSubEntries(realm), ViewClickHandler(context, 1, entryOffline).let { h -> { v: View -> h.invoke(v); Unit } })
                items.add(subEntryModel)
            }
            // 计划模块
            if (!entryOffline.isDefaultFocusEntry) {
                val planModel = EntryPlanModel(context, entryOffline)
                planModel.onItemClicked = PlanItemListener(context, 0, entryOffline)
                items.add(planModel)
            }
            // 在这里添加历史专注任务模块
            val latestRecord = RealmRecord.getLatestRecord(realm, entryOffline.id)
            // History appears only when the entry has at least one record.
            latestRecord?.let {
                val historyModel = EntryHistoryModel(context, entryOffline, it)
                historyModel.onItemClicked = HistoryItemListener(context, entryOffline)
                items.add(historyModel)
            }
            // 柱状图
            val chartData = YearQueries.buildWeekStats(context, realm, entryOffline.id)
            // The chart is always added; the last flag tells it whether the entry has a parent.
            items.add(EntryBarChartModel(chartData, entryOffline.id, entryOffline.isPaused, parent != null))
            // 动作模块
            if (!entryOffline.isDefaultFocusEntry) {
                val pauseModel = EntryPauseModel(context, entryOffline.isPaused, ClickHandler7(context, 0, entryOffline).let { h -> { v: View -> h.invoke(v); Unit } })
                items.add(pauseModel)
            }
            return items
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start the screen from a Context that is not an
         * Activity.
         */
        fun start(context: Context, entryId: String) {
            val args = Bundle()
            args.putString("PARAM_ENTRY_ID", entryId)
            context.startActivity(Intent(context, EntryInfoActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(args))
        }
    }

    var adapter: AchievementListAdapter? = null
    private lateinit var binding: EntryInfoBinding
    /**
     * Assigned in onCreate before the load starts; onCreate finishes early when no entry is found.
     */
    lateinit var currentEntry: RealmEntry
    var pendingEntry: RealmEntry? = null
    /**
     * Created with the activity and cancelled in onDestroy, which stops loads still running.
     */
    val scopeJob: CoroutineScope = newScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492899, null, false)
        val layout = view as LinearLayout
        var missingId = 2131296991
        val recyclerView = AppUtils2.findView(2131296991, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = 2131297283
            val toolbarView = AppUtils2.findView(2131297283, view)
            if (toolbarView != null) {
                AppUtils2.bind(toolbarView)
                binding = EntryInfoBinding(layout, recyclerView, 1)
                setContentView(layout)
                EventBus.getDefault().register(this)
                initLayout()
                intent?.let {
                    // A missing id or unknown entry finishes the screen and returns before the
                    // adapter is set.
                    val entryId = intent.getStringExtra("PARAM_ENTRY_ID")
                    if (entryId == null) {
                        finish()
                        return
                    }
                    RealmEntry.getModelById(realmInstance, entryId)?.let { currentEntry = it } ?: run {
                        finish()
                        return
                    }
                }
                (binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(this)
                (binding.recyclerView as RecyclerView).setItemViewCacheSize(6)

                adapter = AchievementListAdapter(EntryInfoRVFactory(this@EntryInfoActivity))
                (binding.recyclerView as RecyclerView).adapter = adapter

                // An entry deleted or otherwise invalid since lookup closes the screen instead of
                // loading.
                if (!currentEntry.isValid) finish()
                else CoroutineLauncher.launch(scopeJob, null, { refreshEntryInfo() }, 3)
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so no launched refresh runs on a destroyed activity.
        cancelScope(scopeJob)
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /** Loads the entry's rows again, as a MessageRefresh does. */
    fun refreshData() = onEventMainThread(MessageRefresh())

    /**
     * Makes [parent] this entry's parent, or leaves it with none for null, stored at once through
     * the usual entry save.
     */
    fun RealmEntry.newPendingRelation(parent: RealmEntry?) {
        // A null parent gives a null relation, which saves the entry with no parent.
        val relation = parent?.let { RealmEntriesRelation(it.id, id) }
        // Saves an unmanaged copy of the entry rather than the managed object itself.
        YearQueries.saveEntry(this@EntryInfoActivity, realmInstance.copyFromRealm(this), relation)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(message: MessageRefresh) {
        // Runs on the main thread; an entry no longer valid closes the screen instead of
        // reloading.
        if (!currentEntry.isValid) finish()
        else CoroutineLauncher.launch(scopeJob, null, { refreshEntryInfo() }, 3)
    }
}
