/*
 * Shows a pie chart with a list of rows under it, plus a tab strip and a calendar selector for
 * picking a period. Assigning pieDatas drives the view: it sets the header text, hands the data to
 * the chart, and rebuilds pieRows from PieRowViews. The rows are either one grid of all items, or,
 * for each top-level item, a summary row followed by a grid of that item and its sub-entries.
 * displayMode, hideEmptyEntry and loadImageSync are read inside that setter, so they must be set
 * before pieDatas. Tab changes and the calendar selector both report through
 * onCalendarSelectedListener.
 */
package com.calvotro.ihour.ui.views

import com.calvotro.ihour.AppUtils2
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.gridlayout.widget.GridLayout

import com.calvotro.ihour.DisplayMode
import com.calvotro.ihour.DpUtils
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.FilterType
import com.calvotro.ihour.SyncImageLoader
import com.calvotro.ihour.PieChartWithListBinding
import com.calvotro.ihour.PieData
import com.calvotro.ihour.PlanItemListener
import com.calvotro.ihour.R
import com.google.android.material.tabs.TabLayout

import io.realm.Realm

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.MessageFormat
import java.util.Calendar
import java.util.Collections

import kotlin.math.roundToInt

class PieChartWithListView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    /**
     * Inflated without a parent and attached by addView at the end of init; requireChildView
     * throws during construction if any of these IDs is missing from the layout.
     */
    val binding = LayoutInflater.from(context).inflate(R.layout.pie_chart_with_list, null, false).let { root ->
        val pieChart: PieChartView = root.requireChildView(R.id.pieChart)
        val calendarSelector: CalendarSelectorView = root.requireChildView(R.id.calendarSelector)
        val tabLayout: TabLayout = root.requireChildView(R.id.tabLayout)
        val titleView: TextView = root.requireChildView(R.id.titleView)
        val pieRows: LinearLayout = root.requireChildView(R.id.pieRows)
        val totalLayout: LinearLayout = root.requireChildView(R.id.totalLayout)
        PieChartWithListBinding(root as LinearLayout, pieChart, calendarSelector, tabLayout, titleView, pieRows, totalLayout)
    }

    var pieTitle: String? = null
        set(value) {
            field = value
            binding.pieChart.title = value
        }
    var showParentPieData = false
    /**
     * The setter reads the mode and flags at the moment of assignment, so changing them later does
     * not rebuild the rows until pieDatas is assigned again.
     */
    var pieDatas = listOf<PieData>()
        set(value) {
            field = value
            // The header shows YearQueries.countRecordsForEntry for a null entry, formatted into
            // the total-duration string; use closes the Realm instance after the query.
            binding.titleView.text = Realm.getDefaultInstance().use { realm ->
                MessageFormat.format(context.resources.getString(R.string.total_duration_t_hours),
                    "${YearQueries.countRecordsForEntry(realm, null)}")
            }
            binding.pieChart.pieDatas = value
            val pieRows = binding.pieRows
            // Rows are rebuilt from scratch on every assignment; an empty list leaves pieRows
            // empty while the chart still receives it.
            pieRows.removeAllViews()
            if (value.isNotEmpty()) {
                val context = pieRows.context
                when(displayMode) {
                    DisplayMode.MODE_MINI_ALL -> {
                        // A single item gets a full-width row instead of a two-column grid.
                        if (value.size == 1) {
                            pieRows.addView(PieRowViews.createPieItemView(context, value[0], false, loadImageSync))
                        } else {
                            pieRows.addView(PieRowViews.createPieGrid(context, value, loadImageSync))
                        }
                    }
                    DisplayMode.MODE_MINI_CHILD -> {
                        // Only keys equal to a top-level item's id are looked up below, so each
                        // sub-entry is found through its parent.
                        val subMap = value.groupBy { it.parentId }

                        // calculate parent pie data
                        val parentData = value.filter { !it.isSubEntry }.map { item ->
                            val copy = item.copy()
                            // A parent's total is its own minutes plus its sub-entries' minutes,
                            // so a parent of 30 with subs of 20 and 10 gives 60; minutes are set
                            // on the copy() result, and a parent with no sub-entries keeps its own
                            // minutes.
                            subMap[copy.id]?.let {
                                var minutes = item.minutes
                                it.forEach {
                                    minutes += it.minutes
                                }
                                copy.minutes = minutes
                            }
                            copy
                        }
                        // Stored so onClickPieChart can map the chart's sharedIndex back to a
                        // parent; only this mode assigns it, so in MODE_MINI_ALL it keeps its
                        // earlier contents.
                        parentPieDatas = parentData.toMutableList()
                        // Each parent's percent here is its share of the sum of all parent totals.
                        fillItems(parentPieDatas)
                        if (parentPieDatas.size > 1) {
                            // The order follows PieData's own comparison.
                            Collections.sort(parentPieDatas)
                        }

                        parentPieDatas.forEach {
                            val subList = subMap[it.id]
                            // With hideEmptyEntry set, a parent whose summed total is zero gets no
                            // row at all.
                            if (hideEmptyEntry && it.minutes == 0) {
                                return@forEach
                            }

                            if (subList != null) {
                                pieRows.addView(PieRowViews.createPieItemView(context, it, false, loadImageSync))
                                val parent = value.firstOrNull { item -> item.id == it.id }

                                // The parent's own minutes, read from value rather than from the
                                // summed copy, join its grid only when positive. A parent whose
                                // only minutes come from its sub-entries therefore shows just
                                // those sub-entries. The !! relies on the id being found in value,
                                // from which parentPieDatas was built.
                                val list = if (parent!!.minutes > 0) {
                                    mutableListOf(parent).apply {
                                        addAll(subList)
                                    }
                                }
                                else subList
                                val copy = list.map { it.copy() }
                                val resultList = if (hideEmptyEntry) copy.filter { it.minutes > 0 } else copy
                                // Percents are shares of this group only: a parent of 30 with subs
                                // of 20 and 10 gives 50, 33.3 and 16.7.
                                fillItems(resultList)

                                pieRows.addView(PieRowViews.createPieGrid(context, resultList, loadImageSync))
                            } else {
                                pieRows.addView(PieRowViews.createPieItemView(context, it, false, loadImageSync))
                            }
                        }
                    }
                }
            }
        }
    var parentPieDatas: MutableList<PieData> = ArrayList()
    /**
     * A null value is stored but not pushed, so the selector keeps its previous calendar.
     */
    var currentDate: Calendar? = null
        set(value) {
            field = value
            value?.let {
                binding.calendarSelector.calendar = it
            }
        }
    var showLatest = false
    /**
     * Passed as sync to PieRowViews, where it picks SyncImageLoader.load over setImageURI for
     * icons.
     */
    var loadImageSync = false
    var hideEmptyEntry = false

    var displayMode = DisplayMode.MODE_MINI_CHILD
    var hideSelector = true

    init {
        // onClickPieChart is registered for the chart through DpUtils.attachListener.
        DpUtils.attachListener(binding.pieChart, this::onClickPieChart)

        // Styled attributes overwrite the initial values of showLatest, hideSelector and
        // displayMode declared above; recycle releases the TypedArray after reading.
        context.obtainStyledAttributes(attributeSet, R.styleable.PieChartWithListView).run {
            showLatest = getBoolean(R.styleable.PieChartWithListView_showLatest, false)
            hideSelector = getBoolean(R.styleable.PieChartWithListView_hideSelector, false)
            displayMode = when (getBoolean(R.styleable.PieChartWithListView_miniAll, false)) {
                true -> DisplayMode.MODE_MINI_ALL
                else -> DisplayMode.MODE_MINI_CHILD
            }
            recycle()
        }
        // In showLatest mode the tabs and totals are hidden, the selector steps by day of year,
        // and no tab listener is registered.
        if (showLatest) {
            binding.tabLayout.visibility = View.GONE
            binding.totalLayout.visibility = View.GONE
            binding.calendarSelector.calendarField = Calendar.DAY_OF_YEAR
        } else if (binding.tabLayout.tabCount == 0) {
            switchTab(binding.tabLayout)
            binding.calendarSelector.visibility = View.GONE
            binding.totalLayout.visibility = View.VISIBLE
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Positions follow the order in which switchTab adds the tabs; any other
                    // position falls back to totals.
                    val filterType = when (tab.position) {
                        0 -> FilterType.FILTER_TOTAL
                        1 -> FilterType.FILTER_YEAR
                        2 -> FilterType.FILTER_MONTH
                        3 -> FilterType.FILTER_WEEK
                        else -> FilterType.FILTER_TOTAL
                    }
                    if (filterType == FilterType.FILTER_TOTAL) {
                        binding.calendarSelector.visibility = View.GONE
                        binding.totalLayout.visibility = View.VISIBLE
                    } else {
                        binding.calendarSelector.visibility = View.VISIBLE
                        binding.totalLayout.visibility = View.GONE
                    }
                    // Total and year both step the selector by year.
                    val calendarField = when (filterType) {
                        FilterType.FILTER_WEEK -> Calendar.WEEK_OF_YEAR
                        FilterType.FILTER_MONTH -> Calendar.MONTH
                        else -> Calendar.YEAR
                    }
                    binding.calendarSelector.calendarField = calendarField
                    val cal = Calendar.getInstance()
                    // Each tab change resets the selector to the current time. The listener gets
                    // its own fresh Calendar for now.
                    binding.calendarSelector.calendar = cal
                    onCalendarSelectedListener?.invoke(filterType, Calendar.getInstance())
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        }
        // Applied after the tab setup so it also hides a selector that tab setup left visible; a
        // later non-total tab selection still sets it VISIBLE.
        if (hideSelector) {
            binding.calendarSelector.visibility = View.GONE
        }
        addView(binding.root)
    }

    /**
     * The setter passes the same callback to the calendar selector, so date steps and tab changes
     * both report through it; before it is set, tab changes call nothing.
     */
    var onCalendarSelectedListener: ((FilterType, Calendar) -> Unit)? = null
        set(value) {
            field = value
            binding.calendarSelector.onSelectedListener = value
        }

    fun setShowTab(show: Boolean) {
        binding.tabLayout.visibility = when(show) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    object PieRowViews {
        /**
         * decorateItems shrinks the text, sizes the icon to 30dp and hides the spacer, which gives
         * the compact cells that createPieGrid builds. sync chooses how the icon is loaded.
         */
        fun createPieItemView(context: Context, pieData: PieData, decorateItems: Boolean, sync: Boolean): ConstraintLayout {
            val view = LayoutInflater.from(context).inflate(R.layout.item_pie_excerpt, null, false)
            val iconView: DefaultImageView = view.requireChildView(R.id.iconView)
            val progressBar: ProgressBar = view.requireChildView(R.id.progressBar)
            val percentView: TextView = view.requireChildView(R.id.percentView)
            val hourView: TextView = view.requireChildView(R.id.hourView)
            val hourUnitView: TextView = view.requireChildView(R.id.hourUnitView)
            val titleView: TextView = view.requireChildView(R.id.titleView)
            val progressBarHolder: FrameLayout = view.requireChildView(R.id.progressBarHolder)
            val spaceView: View = view.requireChildView(R.id.spaceView)

            val itemView = view as ConstraintLayout
            if (decorateItems) {
                titleView.textSize = 12f
                titleView.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL))
                hourView.textSize = 14f
                hourUnitView.textSize = 10f
                percentView.textSize = 10f
                percentView.minWidth = DpUtils.toPx(20)
                spaceView.visibility = View.GONE
                val flp = iconView.layoutParams as ViewGroup.MarginLayoutParams
                flp.width = DpUtils.toPx(30)
                flp.height = DpUtils.toPx(30)
                flp.topMargin = DpUtils.toPx(8)
                flp.bottomMargin = DpUtils.toPx(8)
            }

            titleView.text = pieData.name
            // Minutes are shown as hours with at most one decimal, rounding halves up: 95 minutes
            // is 1.583 hours, shown as 1.6, and 120 minutes shows 2.
            val hour = pieData.minutes / 60f
            val formatter = DecimalFormat("#.#")
            formatter.roundingMode = RoundingMode.HALF_UP
            hourView.text = formatter.format(hour)

            val iconId = pieData.iconId
            if (sync) {
                val iconAssetUri = YearQueries.getIconAssetUri(iconId, context)
                SyncImageLoader.load(iconView, iconAssetUri)
            } else {
                iconView.setImageURI(YearQueries.getIconAssetUri(iconId, context))
            }
            // The label rounds to nearest, so 33.5 gives 34, while the progress bar below
            // truncates, so 33.9 gives 33.
            percentView.text = "${pieData.percent.roundToInt()}%"
            val theme = pieData.theme
            // A theme's first gradient color takes precedence over the icon's color.
            percentView.setTextColor(if (theme == null) YearQueries.getIconColor(iconId, context)
                else theme.gradientColors[0])

            // mutate gives this row its own drawable state, so setColors does not recolor other
            // rows built from bg_pie_progress. Layer 1 must be a ScaleDrawable wrapping a
            // GradientDrawable; otherwise the as? casts yield null and the coloring is skipped.
            val pieProgress = context.getDrawable(R.drawable.bg_pie_progress)?.mutate() as? LayerDrawable
            val gradientDrawableWrapper = pieProgress?.getDrawable(1) as? ScaleDrawable
            (gradientDrawableWrapper?.drawable as? GradientDrawable)?.setColors(if (theme == null)
                YearQueries.getIconGradientColors(iconId, context) else theme.gradientColors)
            progressBar.progress = pieData.percent.toInt()
            progressBar.progressDrawable = pieProgress

            // The row's listener is a PlanItemListener for this pieData.
            DpUtils.attachListener(itemView, PlanItemListener(context, 2, pieData))

            return itemView
        }

        /**
         * Zero-minute items are dropped before placing. The item at index i goes to row i / 2,
         * column i % 2, so index 3 lands at row 1, column 1.
         */
        fun createPieGrid(context: Context, pieDatas: List<PieData>, sync: Boolean) = GridLayout(context).let { grid ->
            grid.columnCount = 2
            val visibleDatas = pieDatas.filter { it.minutes != 0 }
            visibleDatas.forEachIndexed { index, pieData ->
                val layoutParams = GridLayout.LayoutParams()
                layoutParams.width = 0
                layoutParams.height = GridLayout.LayoutParams.WRAP_CONTENT
                val row = index / grid.columnCount
                val column = index % grid.columnCount
                // Weighted columns share the grid's width; a zero-width cell of an unweighted one stays zero wide.
                layoutParams.columnSpec = GridLayout.spec(column, 1f)
                // Rows carry no weight, so each row's height follows its content.
                layoutParams.rowSpec = GridLayout.spec(row, 1, GridLayout.FILL, 0f)
                val pieView = createPieItemView(context, pieData, true, sync)
                grid.addView(pieView, layoutParams)
            }
            // A lone item gets an empty weighted view in column 1, so it takes half the width like
            // other cells instead of the whole grid.
            if (visibleDatas.size == 1) {
                val layoutParams = GridLayout.LayoutParams()
                layoutParams.width = 0
                layoutParams.height = GridLayout.LayoutParams.WRAP_CONTENT
                layoutParams.columnSpec = GridLayout.spec(1, 1f)
                layoutParams.rowSpec = GridLayout.spec(0, 1, GridLayout.FILL, 0f)
                val view = View(context)
                grid.addView(view, layoutParams)
            }
            grid
        }
    }


    /**
     * Adds Total, Year, Month and Week in the order that onTabSelected maps positions to filter
     * types.
     */
    private fun switchTab(tabLayout: TabLayout) {
        for (i in 0..3) {
            val tab = tabLayout.newTab()
            tab.setText(when (i) {
                0 -> R.string.total
                1 -> R.string.year
                2 -> R.string.month
                3 -> R.string.week
                else -> R.string.total
            })
            tabLayout.addTab(tab)
        }
    }

    /**
     * Acts only when sharedIndex is a valid index into parentPieDatas, so -1 does nothing. It then
     * resets sharedIndex to -1 and looks among v's siblings for the one whose tag equals that
     * parent's id. The grandparent must be a ScrollView, and it scrolls to that sibling's top plus
     * v's measured height.
     */
    private fun onClickPieChart(v: View) {
        parentPieDatas.getOrNull(binding.pieChart.sharedIndex)?.let {
            (v.parent as? ViewGroup)?.let { parent ->
                binding.pieChart.sharedIndex = -1
                for (index in 0 until parent.childCount) {
                    val child = parent.getChildAt(index)
                    if (child.tag == it.id) {
                        val scrollTo = child.y + v.measuredHeight
                        (parent.parent as ScrollView).smoothScrollTo(0, scrollTo.toInt())
                        break
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Matches position 0, the Total tab.
         */
        @JvmField
        val DEFAULT_TAB_INDEX = 0
    }
}

/**
 * Sets each item's percent (0 to 100) to its share of the list's total minutes; a zero total
 * leaves every percent at 0.
 */
private fun fillItems(items: List<PieData>) {
    val total = items.sumOf { it.minutes }
    items.forEach { it.percent = if (total == 0) 0f else it.minutes * 100f / total }
}

// Looks up a required child view, throwing when it is missing.
private inline fun <reified T : View> View.requireChildView(id: Int): T =
    AppUtils2.findView(id, this) as T?
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
