/*
 * Maps each view type of the entry detail list to its ViewHolder, returning null for any type it
 * doesn't know. For the bar-chart row it also builds the tab strip and chart pager once, when the
 * holder is created, so rebinding the row never adds tabs again.
 */
package com.calvotro.ihour.models.listItem

import com.calvotro.ihour.ListItemModel as ChannelListAdapter
import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.calvotro.ihour.BarChartPagerAdapter
import com.calvotro.ihour.R
import com.google.android.material.tabs.TabLayout

class EntryInfoRVFactory(context: Context) : ChannelListAdapter.ItemViewHolderFactory(context) {

    override fun createViewHolder(itemView: View, viewType: Int): ChannelListAdapter.ItemViewHolder<out ChannelListAdapter.ItemModel>? {
        when (viewType) {
            // View types are layout resource ids matched as literal numbers, except the history
            // row, which uses its model's constant.
            2131493165 -> return EntryBasicInfoModel.ViewHolder(itemView)
            2131493203 -> return SubEntryModel.ViewHolder(itemView)
            EntryHistoryModel.VIEW_TYPE -> return EntryHistoryModel.ViewHolder(itemView)
            2131493167 -> return EntryPlanModel.ViewHolder(itemView)
            2131493189 -> return EntryPauseModel.ViewHolder(itemView)
            2131493166 -> {
                itemView.findViewById<TabLayout>(R.id.tab).let { t ->
                    itemView.findViewById<ViewPager>(R.id.view_pager).let { pager ->
                        pager.offscreenPageLimit = 2
                        pager.adapter = BarChartPagerAdapter(itemView.context)
                        val firstTab = t.newTab()
                        firstTab.setText(R.string.monthly_records_title)
                        t.addTab(firstTab)
                        val secondTab = t.newTab()
                        secondTab.setText(R.string.yearly_records_title)
                        t.addTab(secondTab)
                        val thirdTab = t.newTab()
                        thirdTab.setText(R.string.quarterly_records_title)
                        t.addTab(thirdTab)
                        val fourthTab = t.newTab()
                        fourthTab.setText(R.string.import_from_raw_timelog)
                        t.addTab(fourthTab)
                        // Selecting a tab switches the chart page
                        t.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                            override fun onTabReselected(tab: TabLayout.Tab) {}
                            override fun onTabUnselected(tab: TabLayout.Tab) {}
                            override fun onTabSelected(tab: TabLayout.Tab) {
                                pager.currentItem = tab.position
                            }
                        })
                    }
                }
                return EntryBarChartModel.ViewHolder(itemView)
            }
            else -> return null
        }
    }
}
