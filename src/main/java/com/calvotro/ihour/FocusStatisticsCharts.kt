/*
 * Turns focus records into three chart groups, each holding a break bar data set and a focus bar
 * data set over seven buckets. buildChartGroups calls buildWeeklyFocusData with 0, 1 and 2. That
 * method queries the given Realm once per bucket, keeps only focus records and sums their
 * intervals into two entry lists. createBarDataSet then wraps each list with its colors, icon and
 * bounds. The Realm instance is only queried here, and the caller supplies it.
 */
package com.calvotro.ihour

import io.realm.Sort
import kotlin.Pair
import android.content.Context
import android.graphics.Color
import com.calvotro.ihour.models.RealmRecord
import io.realm.Realm
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections

/**
 * The weekly focus/break bar chart data of the focus record screen, moved out of
 * FocusStatisticsHelper. Left out of the build: it needs a chart library (ChartEntry,
 * BarDataSetModel, ChartGroup, YAxis, ChartLegend, DefaultValueFormatter) that is not on the class
 * path.
 */
object FocusStatisticsCharts {

    /**
     * Each group lists the break set before the focus set. The argument 0, 1 or 2 goes to
     * DateUtils2.getFilterType, so the grouping of each chart comes from that filter type and not
     * from the group's position.
     */
    fun buildChartGroups(context: Context, realm: Realm): List<ChartGroup> {
        val label1 = context.getString(R.string.focus_time)
        val weeklyData0 = buildWeeklyFocusData(context, realm, 0)
        val dataSet0a = createBarDataSet(context, label1, weeklyData0.first, true)
        val label2 = context.getString(R.string.break_time)
        val set0 = listOf(createBarDataSet(context, label2, weeklyData0.second, false), dataSet0a)

        val weeklyData1 = buildWeeklyFocusData(context, realm, 1)
        val dataSet1a = createBarDataSet(context, context.getString(R.string.focus_time), weeklyData1.first, true)
        val set1 = listOf(createBarDataSet(context, context.getString(R.string.break_time), weeklyData1.second, false), dataSet1a)

        val weeklyData2 = buildWeeklyFocusData(context, realm, 2)
        val dataSet2a = createBarDataSet(context, context.getString(R.string.focus_time), weeklyData2.first, true)
        val set2 = listOf(createBarDataSet(context, context.getString(R.string.break_time), weeklyData2.second, false), dataSet2a)

        return listOf(ChartGroup(set0), ChartGroup(set1), ChartGroup(set2))
    }

    /**
     * The weekOffset value only picks the filter type. Every bucket is counted back from today's
     * date with its time cleared.
     */
    fun buildWeeklyFocusData(context: Context, realm: Realm, weekOffset: Int): Pair<ArrayList<ChartEntry>, ArrayList<ChartEntry>> {
        val focusEntries = ArrayList<ChartEntry>()
        val breakEntries = ArrayList<ChartEntry>()
        val type = DateUtils2.getFilterType(weekOffset)

        // Seven buckets, where i steps back one unit from today. For example, with month grouping,
        // i = 1 in January queries December of the previous year, because Calendar.add rolls the
        // year.
        for (i in 0..6) {
            val date = Calendar.getInstance()
            DateUtils2.clearTime(date)

            var dayRecords = mutableListOf<RealmRecord>()

            // Ordinal 3 groups by week, 4 by day, anything else by month
            when (type.ordinal) {
                3 -> {
                    date.time
                    val year = date.get(Calendar.YEAR)
                    val firstDay = DateUtils2.getFirstDayOfWeekOffset(context, date)
                    val weekStart = DateUtils2.getWeekStart(year, context, firstDay)
                    // Both week bounds move back i whole weeks. For example, i = 2 shifts them 14
                    // days, so each bucket keeps the same first weekday.
                    weekStart.add(Calendar.DAY_OF_MONTH, -i * 7)
                    val weekEnd = DateUtils2.getWeekEnd(year, context, firstDay)
                    weekEnd.add(Calendar.DAY_OF_MONTH, -i * 7)

                    val query = realm.where(RealmRecord::class.java)
                    query.sort("date", Sort.DESCENDING)
                    // Realm's between includes both ends, so records dated on the last day of the
                    // week are counted.
                    query.between("date", RealmRecord.generateDateValue(weekStart), RealmRecord.generateDateValue(weekEnd))
                    val weekResults = query.findAll()
                    // The isFocus filter runs in memory after the query, so non-focus records in
                    // the range are loaded but never summed.
                    for (r in weekResults) {
                        if (r.isFocus) dayRecords.add(r)
                    }
                }
                4 -> {
                    date.add(Calendar.DAY_OF_YEAR, -i)
                    val query = realm.where(RealmRecord::class.java)
                    query.sort("date", Sort.DESCENDING)
                    // Matches on the stored dayOfYear and year fields rather than on the
                    // timestamp. The year check keeps the same day number from other years out.
                    query.equalTo("dayOfYear", date.get(Calendar.DAY_OF_YEAR))
                    query.equalTo("year", date.get(Calendar.YEAR))
                    val dayResults = query.findAll()
                    for (r in dayResults) {
                        if (r.isFocus) dayRecords.add(r)
                    }
                }
                else -> {
                    date.add(Calendar.MONTH, -i)
                    val query = realm.where(RealmRecord::class.java)
                    query.sort("date", Sort.DESCENDING)
                    query.equalTo("month", date.get(Calendar.MONTH))
                    query.equalTo("year", date.get(Calendar.YEAR))
                    val monthResults = query.findAll()
                    for (r in monthResults) {
                        if (r.isFocus) dayRecords.add(r)
                    }
                }
            }

            var focusTime = 0L
            var breakTime = 0L
            for (r in dayRecords) {
                focusTime += r.focusInterval
                breakTime += r.leaveInterval + (r.focusInterval + r.pauseInterval)
            }

            // The x value is 6 - i, so today's bucket sits at x = 6 and the oldest at x = 0.
            // Entries are therefore added newest first, before the sort.
            focusEntries.add(ChartEntry((6f - i), focusTime.toFloat()))
            breakEntries.add(ChartEntry((6f - i), breakTime.toFloat()))
        }

        Collections.sort(focusEntries, RecordComparator(0))
        Collections.sort(breakEntries, RecordComparator(0))
        return Pair(focusEntries, breakEntries)
    }

    /**
     * The returned set's label is the given label, and its values are the given entries.
     */
    fun createBarDataSet(context: Context, label: String, entries: List<ChartEntry>?, isFocus: Boolean): BarDataSetModel {
        val set = BarDataSetModel()
        set.colors = null
        set.valueTextColors = null
        set.label = "DataSet"
        set.axisDependency = YAxis.AxisDependency.LEFT
        set.isVisible = true
        set.mode = ChartLegend.Form.DEFAULT
        set.customYMin = Float.NaN
        set.customYMax = Float.NaN
        set.isDrawValues = true
        set.isHighlightEnabled = true
        set.valueFormatter = DefaultValueFormatter()
        set.valueTextSize = 17.0f
        set.isLabelsVisible = true
        set.colors = ArrayList<Int>()
        set.valueTextColors = ArrayList<Int>()
        set.colors!!.add(Color.rgb(140, 234, 255))
        set.valueTextColors!!.add(Color.BLACK)
        set.label = label
        // The minimum bounds start at Float.MAX_VALUE and the maximum bounds at -Float.MAX_VALUE,
        // so the first entry replaces both. With an empty list they stay at these values.
        set.xMax = -Float.MAX_VALUE
        set.xMin = Float.MAX_VALUE
        set.yMax = -Float.MAX_VALUE
        set.yMin = Float.MAX_VALUE
        set.values = entries
        // A null entry list becomes an empty one, so the loop below and later readers of values
        // never see null.
        if (set.values == null) set.values = ArrayList<Any>()

        set.values?.let {
            if (it.isNotEmpty()) {
                set.xMax = -Float.MAX_VALUE
                set.xMin = Float.MAX_VALUE
                set.yMax = -Float.MAX_VALUE
                set.yMin = Float.MAX_VALUE
                // Only the y bounds are updated in this loop. For example, entries with y 0, 120
                // and 45 leave yMin 0 and yMax 120.
                for (item in it as List<ChartEntry?>) {
                    // Null items are skipped, so they are neither added to the set nor counted in
                    // the bounds.
                    item ?: continue
                    if (item.y < set.yMin) set.yMin = item.y
                    if (item.y > set.yMax) set.yMax = item.y
                    set.addEntryOrdered(item)
                }
            }
        }

        set.highLightColor = Color.rgb(255, 187, 115)
        set.isGradientEnabled = true
        set.isHighlightVisible = true
        set.barBorderWidth = 0.5f
        set.barBorderWidth = FloatUtils.roundValue(0.5f)
        set.barBorderColor = Color.rgb(140, 234, 255)
        set.alpha = 85
        set.lineWidth = 2.5f
        set.isDashedLine = false
        set.lineStyle = BarDataSetModel.Style.LINEAR
        set.fillColors = null
        set.fillAlpha = -1
        set.formSize = 8.0f
        set.formLineWidth = 4.0f
        set.barSpace = 0.2f
        set.effect = AppUtils(9)
        set.isDrawVerticalHighlight = true
        set.isDrawHorizontalHighlight = true
        set.fillColors = ArrayList<Int>().apply { clear() }
        set.fillColors!!.add(Color.rgb(140, 234, 255))

        // The assignments from here on decide the final look. Focus sets get the light primary
        // color, the accent fill and pickcolor1. Break sets get the dark primary color, the
        // colorPrimaryDark fill and pickcolor0. The cyan color and fill set above are cleared
        // before these are added.
        val lineColorId = if (isFocus) R.color.Primary_Color_Light else R.color.Primary_Color_Dark
        val lineColor = ColorResolver.resolveColor(lineColorId, context)
        if (set.colors == null) set.colors = ArrayList<Int>()
        set.colors!!.clear()
        set.colors!!.add(lineColor)
        set.isDashedLine = true
        set.icon = if (isFocus) context.getDrawable(R.drawable.pickcolor1) else context.getDrawable(R.drawable.pickcolor0)
        set.isDrawHorizontalHighlight = true

        val fillColor = if (isFocus) ColorResolver.resolveColor(R.color.colorAccent, context) else ColorResolver.resolveColor(R.color.colorPrimaryDark, context)
        if (set.fillColors == null) set.fillColors = ArrayList<Int>()
        set.fillColors!!.clear()
        set.fillColors!!.add(fillColor)

        // Drawn values, the gradient and the highlight all end up off, whatever the earlier lines
        // set.
        set.isDrawValues = false
        set.isGradientEnabled = false
        set.isHighlightVisible = false
        return set
    }
}
