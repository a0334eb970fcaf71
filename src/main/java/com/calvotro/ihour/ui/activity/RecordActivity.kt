/*
 * Shows the records for an entry in a PinnedSectionListView whose RecordAdapter holds a back
 * reference to this activity. The MODE extra picks the variant. Mode 1 titles the screen for
 * record editing and adds a chart pager with three tabs as a list header. Any other value titles
 * it as statistics and adds no header. A UiTaskRunnable(8, this) is submitted to the ExecutorHub
 * executor once in onCreate and again for every MessageRefresh received while registered with
 * EventBus.
 */
package com.calvotro.ihour.ui.activity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.BaseActivity
import com.calvotro.ihour.ChartBinding
import com.calvotro.ihour.ChartPagerAdapter
import com.calvotro.ihour.ClickAction2
import com.calvotro.ihour.RecordBinding
import com.calvotro.ihour.ExecutorHub
import com.calvotro.ihour.R
import com.calvotro.ihour.TabPageSyncListener
import com.calvotro.ihour.RecordAdapter
import com.calvotro.ihour.StatisticsBinding
import com.calvotro.ihour.UiTaskRunnable
import com.calvotro.ihour.ViewUtils2
import com.calvotro.ihour.models.MessageRefresh
import com.calvotro.ihour.ui.views.PinnedSectionListView
import org.greenrobot.eventbus.ThreadMode

class RecordActivity: BaseActivity() {

    /**
     * Created only in mode 1 and stays null in every other mode.
     */
    var chartAdapter: ChartPagerAdapter? = null
    /**
     * Read from the MODE extra, which defaults to 0 when absent.
     */
    var mode: Int = 0
    var entryId: String? = null
    lateinit var binding: RecordBinding
    /**
     * Assigned only in mode 1; in any other mode it stays uninitialized, and reading it throws.
     */
    private lateinit var chartBinding: ChartBinding
    lateinit var adapter: RecordAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mode = intent.getIntExtra("MODE", 0)
        entryId = intent.getStringExtra("ENTRY_ID")
        val view = layoutInflater.inflate(2131492905, null, false)
        // The lookups run in the order list view, toolbar, LinearLayout; missingId always holds
        // the id of the lookup being tried, so the final throw names the first one missing.
        var missingId = 2131296828
        val listView = AppUtils2.k(2131296828, view) as PinnedSectionListView?
        if (listView != null) {
            missingId = 2131297283
            val toolbarView = AppUtils2.k(2131297283, view)
            if (toolbarView != null) {
                AppUtils2.bind(toolbarView)
                missingId = 2131297354
                val layout = AppUtils2.k(2131297354, view) as LinearLayout?
                if (layout != null) {
                    binding = RecordBinding(view as LinearLayout, listView, layout)
                    setContentView(binding.root)
                    // Matched by EventBus.getDefault().unregister(this) in onDestroy, so MessageRefresh stops arriving
                    // once the screen is gone.
                    EventBus.getDefault().register(this)
                    initToolbar()
                    toolbar
                    val titleView = toolbar.findViewById(R.id.toolbar_title) as TextView
                    val backView = toolbar.findViewById(R.id.custom_back_button) as ImageView
                    ViewUtils2.a(backView, ClickAction2(5, this))
                    if (mode == 1) {
                        titleView.text = getString(R.string.text_edit_record)
                    } else {
                        titleView.text = getString(R.string.text_statistics)
                    }

                    binding.listView.setShadowVisible(false)
                    adapter = RecordAdapter()
                    // The adapter gets its activity reference before it is attached to the list.
                    adapter.activity = this
                    binding.listView.setAdapter(adapter)

                    // Mode 1 adds the chart pager as a list header
                    if (mode == 1) {
                        // The chart header is inflated separately, so its one required view is
                        // checked on its own, and a missing view throws at once.
                        val chartView = LayoutInflater.from(this).inflate(2131493175, null, false)
                        val statisticsView = AppUtils2.k(2131296777, chartView)
                        if (statisticsView == null) {
                            val resourceName = chartView.resources.getResourceName(2131296777)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                        val statisticsBinding = StatisticsBinding.bind(statisticsView)
                        chartBinding = ChartBinding(chartView as ConstraintLayout, statisticsBinding)
                        chartAdapter = ChartPagerAdapter()
                        chartAdapter!!.host = this
                        val statistics = chartBinding.statistics as StatisticsBinding
                        statistics.viewPager.setAdapter(chartAdapter)
                        // Keeps up to two pages on each side of the current one alive instead of
                        // recreating them when the user switches tabs.
                        statistics.viewPager.setOffscreenPageLimit(2)
                        val tabLayout = statistics.tabLayout
                        // Tabs are added only when the layout holds none, in the order descending,
                        // total, ascending; the listener added below is given the same viewPager.
                        if (tabLayout.getTabCount() == 0) {
                            var tab = tabLayout.newTab()
                            tab.setText(R.string.DESCENDING_RECORD_CHART)
                            tabLayout.addTab(tab)

                            tab = tabLayout.newTab()
                            tab.setText(R.string.TOTAL_CHART)
                            tabLayout.addTab(tab)

                            tab = tabLayout.newTab()
                            tab.setText(R.string.ASCENDING_RECORD_CHART)
                            tabLayout.addTab(tab)
                        }
                        tabLayout.addOnTabSelectedListener(TabPageSyncListener(statistics.viewPager))
                        // The header is added after the adapter is set and only in mode 1.
                        binding.listView.addHeaderView(chartBinding.root)
                    }

                    // A fresh UiTaskRunnable is built for each submission, both here and in
                    // onEventMainThread.
                    val r = UiTaskRunnable(8, this)
                    ExecutorHub.a().execute(r)
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the register call in onCreate, so no MessageRefresh
        // reaches this activity after it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread for every MessageRefresh, whatever its content, and resubmits the
     * same work as onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(message: MessageRefresh) {
        val r = UiTaskRunnable(8, this)
        ExecutorHub.a().execute(r)
    }

}
