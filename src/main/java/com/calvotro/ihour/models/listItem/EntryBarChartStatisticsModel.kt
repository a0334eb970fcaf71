/*
 * Shows a list row with a tabbed bar chart: bindTo builds a BarChartPagerAdapter over the model's
 * chart data, fills the TabLayout with week, month, quarter and year tabs, and makes a tab
 * selection move the ViewPager to the page at the same index. The layout resource doubles as the
 * view type.
 */
package com.calvotro.ihour.models.listItem

import com.calvotro.ihour.ListItemModel as AchievementListAdapter
import android.view.View
import com.calvotro.ihour.BarChartPagerAdapter
import com.calvotro.ihour.ChartData
import com.calvotro.ihour.R
import com.calvotro.ihour.StatisticsBinding
import com.google.android.material.tabs.TabLayout

class EntryBarChartStatisticsModel(val dataBarChart: List<ChartData>) : AchievementListAdapter.ItemModel() {

    override fun getLayoutId(): Int {
        return VIEW_TYPE
    }

    class ViewHolder(itemView: View) : AchievementListAdapter.ItemViewHolder<EntryBarChartStatisticsModel>(itemView) {

        override fun bindTo(model: EntryBarChartStatisticsModel?) {
            model?.let { item ->
                val binding = StatisticsBinding.bind(itemView)

                // Keeps two pages on each side of the current one attached to the pager.
                binding.viewPager.offscreenPageLimit = 2
                val adapter = BarChartPagerAdapter(binding.root.context)
                adapter.chartDataList = item.dataBarChart
                binding.viewPager.adapter = adapter

                val tabLayout = binding.tabLayout
                // Tabs are added only to an empty TabLayout, so a recycled row that is bound again
                // keeps its four tabs instead of gaining four more.
                if (tabLayout.tabCount == 0) {
                    tabLayout.addTab(tabLayout.newTab().setText(R.string.week))
                    tabLayout.addTab(tabLayout.newTab().setText(R.string.month))
                    tabLayout.addTab(tabLayout.newTab().setText(R.string.quarter))
                    tabLayout.addTab(tabLayout.newTab().setText(R.string.year))
                }

                // Clearing first stops listeners from piling up across rebinds; tab positions 0 to
                // 3 are used directly as page indexes, so the adapter's page order must match the
                // tab order.
                tabLayout.clearOnTabSelectedListeners()
                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab) {}
                    override fun onTabUnselected(tab: TabLayout.Tab) {}
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        binding.viewPager.currentItem = tab.position
                    }
                })
            }
        }
    }

    companion object {
        const val VIEW_TYPE = R.layout.statistics
    }
}
