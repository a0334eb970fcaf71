/*
 * Builds per-period data for a calendar graph from Realm records, and assembles monthly and weekly
 * report card models plus a top-of-screen banner. buildGraphData picks a range of months or years
 * from the period, asks RealmRecord for one value per day or per week, and adds one labelled
 * series per month or year. buildSimpleGraphData and createMonthReportCard both route through it.
 * The report builders fill a day grid from record data, attach graphs or icons per entry, and
 * return null when nothing qualifies. showBannerNotification inflates a banner view and queues it
 * on the shared BannerManager before asking it to show the next item.
 */
package com.calvotro.ihour

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calvotro.ihour.models.RealmArchivedAchievement
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.models.RealmFocusAchievement
import com.calvotro.ihour.models.RealmRecord
import com.calvotro.ihour.models.listItem.MonthReportCardItemModel
import com.calvotro.ihour.models.listItem.WeekReportCardItemModel
import com.calvotro.ihour.ui.views.CalendarGraphView
import io.realm.Realm
import java.text.DateFormatSymbols
import java.time.DayOfWeek
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * 日历图表帮助工具
 *
 */
fun buildGraphData(
    context: Context,
    realm: Realm,
    entryId: String?,
    year: Int,
    month: Int,
    title: String?,
    iconName: String?,
    period: CalendarGraphView.CalendarGraphPeriod
): CalendarGraphView.GraphData {
    // The result starts empty, so the REPORT_ONE_MONTH guards and the fallthrough branch return it
    // with no series at all.
    val graphData = CalendarGraphView.GraphData()
    val calendar = Calendar.getInstance()

    when (period) {
        CalendarGraphView.CalendarGraphPeriod.DETAILS_YEAR,
        CalendarGraphView.CalendarGraphPeriod.MONTHLY -> {
            calendar[Calendar.YEAR] = year
            // The day is pinned to 1 before months change, so moving from a 31-day month to
            // February cannot roll forward into March and skew getActualMaximum.
            calendar[Calendar.DAY_OF_MONTH] = 1
            // One series per month, indexed 0..11 as Calendar.MONTH is, each holding one finished
            // count per day; this branch passes a null entry id rather than entryId.
            for (i in 0..11) {
                calendar[Calendar.MONTH] = i
                val listIntegers = ArrayList<Int>()
                val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                for (j in 1..maxDay) {
                    listIntegers.add(
                        RealmRecord.getFinishedModelNumByDate(
                            realm,
                            null,
                            year,
                            i,
                            j
                        ).toInt()
                    )
                }
                // Month labels are cached once in the shared ShowDate.shortMonths and indexed by
                // the zero-based month.
                if (ShowDate.shortMonths == null) {
                    ShowDate.shortMonths = DateFormatSymbols.getInstance().shortMonths
                }
                graphData.addData(ShowDate.shortMonths!![i], listIntegers, null)
            }
        }
        CalendarGraphView.CalendarGraphPeriod.DETAILS_THREE_MONTH -> {

            // currentYear is read before YEAR is overwritten, and currentMonth still reflects
            // today because only the year and day are changed.
            val currentYear = calendar[Calendar.YEAR]
            calendar[Calendar.DAY_OF_MONTH] = 1

            calendar[Calendar.YEAR] = year
            val currentMonth = calendar[Calendar.MONTH]

            // Three-month window: a past year shows indices 9..11, October to December; otherwise
            // the window ends at the current month, e.g. current index 5 gives 3..5, while current
            // index 0, 1 or 2 gives 0..2.
            var startMonth = 0
            if (year < currentYear) {
                startMonth = 9
            } else if (currentMonth >= 3) {
                startMonth = currentMonth - 2
            }

            for (i in startMonth until startMonth + 3) {
                calendar[Calendar.MONTH] = i
                val listIntegers = ArrayList<Int>()
                val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                for (j in 1..maxDay) {
                    listIntegers.add(
                        RealmRecord.getFinishedModelNumByDate(
                            realm,
                            entryId,
                            year,
                            i,
                            j
                        ).toInt()
                    )
                }
                if (ShowDate.shortMonths == null) {
                    ShowDate.shortMonths = DateFormatSymbols.getInstance().shortMonths
                }
                graphData.addData(ShowDate.shortMonths!![i], listIntegers, null)
            }
        }
        CalendarGraphView.CalendarGraphPeriod.DETAILS_THREE_YEARS,
        CalendarGraphView.CalendarGraphPeriod.YEARLY,
        CalendarGraphView.CalendarGraphPeriod.YEARLY_SMALL,
        CalendarGraphView.CalendarGraphPeriod.MONTHLY_SMALL -> {

            // Years that have records, with the current year inserted first if missing, so the
            // current year always gets a series.
            val yearList = RealmRecord.getYearsExistsRecords(realm, entryId)
            val currentYear = Calendar.getInstance()[Calendar.YEAR]
            if (!yearList.contains(currentYear)) yearList.add(0, currentYear)

            for (i in yearList.indices) {
                val listIntegers = ArrayList<Int>()
                calendar.set(Calendar.YEAR, yearList[i])
                // The preference follows Calendar's numbering, 1 for Sunday to 7 for Saturday; it
                // is mapped to a java.time DayOfWeek, and any other value falls back to Sunday, so
                // weeksInYear counts weeks from the user's week start.
                val firstDayOfWeek = AppPreferences.getFirstDayOfWeek(context)
                val dayOfWeek: DayOfWeek
                dayOfWeek = when (firstDayOfWeek) {
                    2 -> DayOfWeek.MONDAY
                    3 -> DayOfWeek.TUESDAY
                    4 -> DayOfWeek.WEDNESDAY
                    5 -> DayOfWeek.THURSDAY
                    6 -> DayOfWeek.FRIDAY
                    7 -> DayOfWeek.SATURDAY
                    else -> DayOfWeek.SUNDAY
                }
                val weekNum = Analytics.weeksInYear(yearList[i], dayOfWeek)
                // One value per week number 1..weekNum of that year; entryId is not passed to this
                // weekly query.
                for (j in 1..weekNum) {
                    listIntegers.add(
                        RealmRecord.getAllModelNumInWeek(
                            context,
                            realm,
                            yearList[i],
                            j
                        )
                    )
                }
                graphData.addData(yearList[i].toString(), listIntegers, null)
            }
        }
        CalendarGraphView.CalendarGraphPeriod.REPORT_ONE_MONTH -> {
            // Both an entry and a real month are required, and buildSimpleGraphData always passes
            // month -1, so this period through that path yields empty data.
            if (entryId == null) return graphData
            if (month == -1) return graphData
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month

            val modelStatusList = RealmRecord.getModelStatusByMonthAndEntryId(
                realm,
                calendar,
                entryId
            )

            // A single series carrying the caller's title and icon name, holding the status list
            // for that entry and month.
            graphData.addData(title, modelStatusList, iconName)
        }
        else -> {
        }
    }
    return graphData
}

/**
 * 获取不带标题和图标的graphData
 *
 */
fun buildSimpleGraphData(
    context: Context,
    realm: Realm,
    entryId: String?,
    year: Int,
    period: CalendarGraphView.CalendarGraphPeriod
): CalendarGraphView.GraphData {
    // Forwards month -1 and no title or icon; only REPORT_ONE_MONTH reads those, and it returns
    // empty data for them.
    return buildGraphData(context, realm, entryId, year, -1, null, null, period)
}

/**
 * 创建月度总结数据对象
 *
 */
fun createMonthReportCard(
    context: Context,
    realm: Realm,
    year: Int,
    month: Int,
    forceShow: Boolean
): MonthReportCardItemModel? {
    var monthReportCardItemModel = MonthReportCardItemModel(year, month, forceShow)
    var entrylist: MutableList<RealmEntry?>
    // The totals for days, times and achievements are filled only when forceShow is set.
    if (forceShow) {
        val i = monthReportCardItemModel
        i.recordDays = RealmRecord.getMonthTotalDays(realm, null, year, month)
        i.recordTimes = RealmRecord.getMonthTotalTimes(realm, null, year, month)
        i.achievementTimes = RealmFocusAchievement.getModelNumByMonth(realm, year, month)
    }

    val firstDayOfWeek = AppPreferences.getFirstDayOfWeek(context)

    // The month is zero-based, as GregorianCalendar takes it, and day 1 anchors the first grid
    // cell.
    val calendar = GregorianCalendar(year, month, 1)
    // 本月第一天在周内的位置
    var dayPosition = calendar[Calendar.DAY_OF_WEEK] - firstDayOfWeek
    // Subtracting the week-start day gives the column of day 1, and negatives wrap: a month
    // starting on Wednesday (4) with Saturday first (7) gives -3, then 4.
    if (dayPosition < 0) dayPosition += 7
    val lastDayofMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    // The status list is read at index i-1 below, so it must hold at least one entry per day of
    // the month.
    val gridStatusList = RealmRecord.getCalendarGridStatusByMonth(realm, calendar)
    var weekPosition = 0
    // Days fill columns 0..6 and wrap to the next row after column 6. A 31-day month starting in
    // column 4 puts days 1-3 in row 0 and days 25-31 in row 4.
    for (i in 1..lastDayofMonth) {
        val cal = calendar.clone() as Calendar
        cal[Calendar.DAY_OF_MONTH] = i

        monthReportCardItemModel.monthReportGridsModels.addModel(
            weekPosition, dayPosition, Integer.toString(i),
            gridStatusList[i - 1]
        )

        if (dayPosition >= 6) {
            weekPosition++
            dayPosition = 0
        } else {
            dayPosition++
        }
    }

    //一个也没有的话，不显示这张月报
    entrylist = if (forceShow) {
        RealmEntry.getTopSchedulesByMonth(realm, year, month, 0)
    } else {
        RealmEntry.getTopSchedulesByMonth(realm, year, month, 3)
    }
    // The query's last argument is 0 with forceShow and 3 without. An empty list returns null even
    // when forceShow is set, discarding the grid and totals already built.
    if (entrylist.isEmpty()) return null

    var title: String
    var iconName: String?
    for (i in entrylist.indices) {
        title = entrylist[i]!!.title
        iconName = entrylist[i]!!.getIconIdString(context)
        // Each listed entry adds a REPORT_ONE_MONTH graph for this year and month under its title
        // and icon name; the !! calls throw if the list holds a null.
        monthReportCardItemModel.addGraphData(
            title, iconName, buildGraphData(
                context, realm, entrylist[i]!!.id, year, month, entrylist[i]!!.title,
                entrylist[i]!!.getIconIdString(context),
                CalendarGraphView.CalendarGraphPeriod.REPORT_ONE_MONTH
            )
        )

    }

    return monthReportCardItemModel

}

/**
 * 创建每周总结数据对象
 *
 */
fun createWeekReportCard(
    context: Context,
    realm: Realm,
    year: Int,
    month: Int,
    forceShow: Boolean
): WeekReportCardItemModel? {
    val weekReportCardItemModel =
        WeekReportCardItemModel(context, year, month, forceShow)
    val realmRecords = RealmRecord.getAllRecordsByWeek(context, realm, year, month)
    // Each entry found by id is cached, so repeated records for one entry cost one lookup. Records
    // whose entry is not found are skipped, and because misses are not cached, the lookup repeats
    // for each such record.
    val entryId2EntryMap = HashMap<String?, RealmEntry?>()
    for (realmRecord in realmRecords) {
        val entry: RealmEntry? = if (entryId2EntryMap[realmRecord.entryId] == null) {
            val realmEntry = RealmEntry.getModelById(realm, realmRecord.entryId)
            if (realmEntry != null) {
                entryId2EntryMap[realmRecord.entryId] = realmEntry
                realmEntry
            } else {
                continue
            }
        } else {
            entryId2EntryMap[realmRecord.entryId]
        }
        // Each kept record adds one grid model for its entry on the record's dayOfWeek, with false
        // as the last flag.
        val entryId = entry!!.id
        val iconName = entry.getIconIdString(context)
        val entryName = entry.title
        val dayOfWeek = realmRecord.dayOfWeek
        weekReportCardItemModel.addGridModel(entryId, iconName, entryName, dayOfWeek, false)
    }
    // Each archived achievement is rebuilt from its id, and its small icon for the stored value is
    // parsed into a Uri; unknown ids, null paths and a null list add nothing.
    val achievements =
        RealmArchivedAchievement.getModelsByWeek(context, realm, year, month)
    val icons: MutableList<Uri> = ArrayList()
    if (achievements != null) {
        for (achievement in achievements) {
            val baseAchievement = YearQueries.createAchievementByName(
                context,
                achievement.achievementId
            )
            var iconPathStr: String? = null
            if (baseAchievement != null) {
                iconPathStr = baseAchievement.getIconSmallWithValue(achievement.value)
            }
            if (iconPathStr != null) {
                val iconPath = Uri.parse(iconPathStr)
                icons.add(iconPath)
            }
        }
    }
    // The icons are set before the emptiness check, and only an empty grid makes the card null, so
    // achievements alone never keep the card.
    weekReportCardItemModel.achievementIcons = ListUtils.toList(icons)

    //        当所有图表的总数据为0时，则不显示本张周报卡片
    return if (weekReportCardItemModel.gridsModels.models.isEmpty()) null else weekReportCardItemModel
}

/**
 * Builds a banner in the toast category that shows only the label and a close control, then queues
 * it; a null bitmap hides the icon view.
 */
fun showBannerNotification(
    activity: Activity,
    label: String?
) {
    val elementIcon = BitmapFactory.decodeResource(activity.resources, R.drawable.window_element_1)
    val b = BannerManager.queue
    val view = activity.layoutInflater.inflate(R.layout.view_cs_banner_notification, null)
    view.tag = "CSBannerNotification"
    // The item is created before the close listener so that the listener can dismiss this exact
    // item.
    val c = BannerManager.BannerItem("CATEGORY_TOAST", true, true, 3000L, Gravity.TOP, true, view)
    val elementView = view.findViewById<ImageView>(R.id.icon)
    val labelView = view.findViewById<TextView>(R.id.title)
    val sublabelView = view.findViewById<TextView>(R.id.subtitle)
    val button = view.findViewById<TextView>(R.id.button_action)
    val button3 = view.findViewById<View>(R.id.button_close)
    elementIcon?.let { elementView?.setImageBitmap(it) } ?: run { elementView?.visibility = ImageView.GONE }
    labelView?.text = label
    // The subtitle and action button are always hidden; only the close view is made visible and
    // wired to dismiss.
    sublabelView?.visibility = TextView.GONE
    button?.visibility = TextView.GONE
    button3?.let {
        it.visibility = View.VISIBLE
        // The close button dismisses this banner item.
        ViewUtils2.setOnClick(it) { BannerManager.dismiss(activity, c) }
    }
    var categoryRemoved: String? = null
    // If the banner now showing is also in the toast category, the new item jumps to the front of
    // the queue; otherwise it waits at the end.
    BannerManager.current?.let { categoryRemoved = it.category }
    if ("CATEGORY_TOAST" == categoryRemoved) {
        b.items.add(0, c)
    } else {
        b.items.add(c)
    }
    // showNext runs only after the item is queued, so BannerManager can pick it up.
    BannerManager.showNext(activity)
}
