/*
 * Static helpers, exposed to Java through @JvmStatic, for time-tracking entries stored in Realm.
 * They summarise each entry's recorded minutes for a chosen period into pie slices grouped under
 * parent entries, total minutes across an entry and its direct sub-entries, and collect records in
 * a time range into bar segments. The Realm-based methods use the instance passed in, except that
 * getTotalMinutesForId opens and closes the default instance itself when given null. The rest are
 * small standalone helpers for upgrade gating, compressed encoding, child-view lookup, stat names,
 * weekday mapping and rounding.
 */
package com.calvotro.ihour

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.calvotro.clhaze.CLHaze
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.models.RealmRecord
import java.nio.charset.Charset
import java.util.Calendar

/**
 * Holds no state; every member lives in the companion object.
 */
class AppUtils2 {

    companion object {
        /**
         * Builds one PieData per entry from the minutes of its records in the period picked by
         * filterType's ordinal, compared against calendar. Ordinal 0 keeps all records, 1 the same
         * year, 2 the same year and month, 3 the week bounds from DateUtils2, and 4 the same day
         * of the year. Any other ordinal throws NoWhenBranchMatchedException. A null realm skips
         * the loop, so the result is empty.
         */
        @JvmStatic
        fun buildEntrySummaries(
            list: List<RealmEntry>,
            context: Context,
            filterType: FilterType,
            calendar: Calendar,
            includeParentInfo: Boolean,
            realm: io.realm.Realm?
        ): ArrayList<PieData> {
            val arrayList = ArrayList<PieData>()
            if (realm != null) {
                for (realmEntry in list) {
                    val year = calendar[Calendar.YEAR]
                    val filter: List<RealmRecord> = when (filterType.ordinal) {
                        0 -> realmEntry.records

                        1 -> realmEntry.records.filter { entry: RealmRecord ->
                            entry.year == year
                        }

                        2 -> realmEntry.records.filter { entry: RealmRecord ->
                            entry.year == year
                                    && entry.month == calendar[Calendar.MONTH]
                        }

                        // Both the week start and the week end are reduced to day-of-year numbers.
                        // Records from the calendar's year are kept when their dayOfYear lies
                        // between those two numbers, inclusive.
                        3 -> {
                            val weekType = DateUtils2.getWeekOfYear(context, calendar)
                            val firstDayOfWeek = DateUtils2.getWeekStart(year, context, weekType)
                            val lastDayOfWeek = DateUtils2.getWeekEnd(year, context, weekType)
                            realmEntry.records.filter { entry: RealmRecord ->
                                entry.year == year && entry.dayOfYear >= firstDayOfWeek.get(
                                    Calendar.DAY_OF_YEAR
                                )
                                        && entry.dayOfYear <= lastDayOfWeek.get(Calendar.DAY_OF_YEAR)
                            }
                        }

                        4 -> realmEntry.records.filter { entry: RealmRecord ->
                            entry.year == year && entry.dayOfYear == calendar.get(Calendar.DAY_OF_YEAR)
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }

                    val validRecords = filter.filter { realmEntry.id != null && realmEntry.title != null }
                    // Records sharing an id are counted once. For example, records of 30 and 30
                    // minutes with the same id plus one of 15 minutes sum to 45.
                    val uniqueRecords = validRecords.distinctBy { it.id }
                    val minutes = uniqueRecords.sumOf { it.minute }

                    val pieData = PieData(
                        realmEntry.id, minutes,
                        realmEntry.iconId, realmEntry.themeModel, realmEntry.title
                    )
                    // The parent lookup runs only when requested. Without includeParentInfo, no
                    // item is marked here as having a parent.
                    if (includeParentInfo) {
                        val parentEntry = realmEntry.getParentEntry(realm)
                        if (parentEntry != null) {
                            pieData.hasParent = true
                            pieData.parentId = parentEntry.id
                        }
                    }
                    arrayList.add(pieData)
                }
            }
            // Each top-level entry is followed by its own sub-entries in sorted order.
            val arrayList2 = ArrayList<PieData>()
            // Sets the output order: each item not marked as having a parent comes first, followed
            // by the items whose parentId equals its id, in the order given by PieData's own
            // comparison. An item marked with a parent whose parent is not among the top-level
            // items is left out of the result.
            val topLevel = arrayList.filter { !it.hasParent }
            for (pieData2 in topLevel) {
                arrayList2.add(pieData2)
                val children = arrayList.filter { it.parentId == pieData2.id }
                arrayList2.addAll(children.sorted())
            }
            return arrayList2
        }

        /**
         * When pro is not enabled and the entry carries a theme, shows the upgrade window anchored
         * on view, sets the entry's theme to null and returns true. Otherwise it leaves the entry
         * unchanged and returns false, so true tells the caller that the entry was altered.
         */
        @JvmStatic
        fun clearThemeIfDisabled(
            context: Activity,
            view: View,
            entry: RealmEntry
        ): Boolean {
            if (!NetworkUtils.isProEnabled(context.applicationContext as Application) && entry.themeModel != null) {
                UpgradePopupHelper.showUpgradeWindow(context, view)
                entry.themeModel = null
                return true
            }
            return false
        }

        /**
         * Same as clearThemeIfDisabled: a theme on the entry is the invalid input without pro, and
         * true means it was cleared and the upgrade window shown.
         */
        @JvmStatic
        fun hasInvalidInput(
            context: Activity,
            view: View,
            entry: RealmEntry
        ): Boolean {
            return clearThemeIfDisabled(context, view, entry)
        }

        /**
         * Converts data to UTF-8 bytes, compresses them with CLHaze.Deflate, then encodes the
         * result with encodeKey and the salt's decimal string. Any exception, including the one
         * thrown by !! when Deflate returns null, is printed and null is returned, so null means
         * failure.
         */
        @JvmStatic
        fun encodeData(salt: Long, data: String, encodeKey: String?): ByteArray? {
            var encoded: ByteArray? = null
            try {
                val bytes: ByteArray = data.toByteArray(Charset.forName("UTF-8"))
                val deflated: ByteArray = CLHaze.Deflate(bytes)!!
                try {
                    encoded = CLHaze.encode(encodeKey, deflated, salt.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return encoded
        }

        /**
         * Searches each direct child's subtree in child order with findViewById and returns the
         * first match. The passed view itself is never matched, only its descendants. A null view
         * or a view that is not a ViewGroup gives null.
         */
        @JvmStatic
        fun findChildById(i: Int, view: View?): View? {
            if (view is ViewGroup) {
                for (i2 in 0 until view.childCount) {
                    val findViewById: View? = view.getChildAt(i2).findViewById(i)
                    if (findViewById != null) {
                        return findViewById
                    }
                }
            }
            return null
        }

        /** Same as findChildById, typed by the caller. */
        @JvmStatic
        fun <T : View> findChildViewById(id: Int, view: View?): T? {
            // The cast is unchecked because of type erasure, so a wrong T surfaces as a
            // ClassCastException where the caller uses the result, not here.
            @Suppress("UNCHECKED_CAST")
            return findChildById(id, view) as T?
        }

        /** Same as findChildById. */
        @JvmStatic
        fun findView(id: Int, view: View?): View? {
            return findChildById(id, view)
        }

        /** Same as findChildById. */
        @JvmStatic
        fun k(id: Int, view: View?): View? {
            return findChildById(id, view)
        }

        /**
         * Binds the included toolbar layout, whose root view is the Toolbar itself, and returns
         * it. A root of any other type throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): Toolbar {
            return view as Toolbar
        }

        /**
         * Gathers the range records of topEntryId and, when that id is non-null, of each of its
         * direct sub-entries. The combined list then goes to YearQueries.getEntryMinuteSlices,
         * which builds the bar segments.
         */
        @JvmStatic
        fun getRecordsForRange(
            context: Context,
            topEntryId: String?,
            startTime: Calendar?,
            endTime: Calendar?,
            realm: io.realm.Realm
        ): Array<BarSegment?> {
            val realmResults = ArrayList<RealmRecord>()
            realmResults.addAll(RealmRecord.getRecordsInRange(realm, topEntryId, startTime, endTime))
            if (topEntryId != null) {
                val subEntries = RealmEntry.getSubEntries(realm, topEntryId)
                for (realmEntry in subEntries) {
                    realmResults.addAll(
                        RealmRecord.getRecordsInRange(
                            realm,
                            realmEntry.id,
                            startTime,
                            endTime
                        )
                    )
                }
            }
            return YearQueries.getEntryMinuteSlices(context, realm, realmResults)
        }

        /**
         * Maps a stat type index from 0 to 18 to its fixed name; any other index yields null.
         */
        @JvmStatic
        fun getStatName(type: Int): String? {
            when (type) {
                0 -> return "EntryHours"
                1 -> return "AllHours"
                2 -> return "EntryDays"
                3 -> return "AllDays"
                4 -> return "EntryPeroidHours"
                5 -> return "NumberOfEntries"
                6 -> return "3EntriesHours"
                7 -> return "AppUsingDays"
                8 -> return "AppNotUsingDays"
                9 -> return "ShareCount"
                10 -> return "Daysmatter"
                11 -> return "iDaily"
                12 -> return "iMoney"
                13 -> return "iMuseum"
                14 -> return "myWeather"
                15 -> return "UseTimer"
                16 -> return "MidnightSnack"
                17 -> return "TimeTraveller"
                18 -> return "NumberOfRecords"
                else -> return null
            }
        }

        /**
         * Gives the entry's total including its direct sub-entries, counted with lnStart 0.
         */
        @JvmStatic
        fun getTotalMinutes(realm: io.realm.Realm?, entry: RealmEntry): Int {
            val id = entry.id
            return getTotalMinutesForId(realm, 0, id)
        }

        /**
         * Adds the entry's own minutes to each direct sub-entry's minutes, each taken from
         * RealmRecord.getTotalMinutes with the same lnStart. For example, 30 own minutes plus
         * sub-entries of 10 and 5 gives 45. Sub-entries of sub-entries are not visited.
         */
        @JvmStatic
        fun getTotalMinutesForId(realm: io.realm.Realm?, lnStart: Int, entryId: String?): Int {
            var subMinutes = 0
            if (realm != null) {
                val subEntries = RealmEntry.getSubEntries(realm, entryId)
                for (entry in subEntries) {
                    subMinutes += RealmRecord.getTotalMinutes(realm, entry.id, lnStart)
                }
                return RealmRecord.getTotalMinutes(realm, entryId, lnStart) + subMinutes
            }
            // With no realm supplied, the default instance is opened here and closed by use once
            // the queries finish. subMinutes accumulates inside the lambda, which returns only the
            // entry's own total, and the two are added after.
            val totalMinutes = io.realm.Realm.getDefaultInstance().use { defaultInstance ->
                val defaultRealm = defaultInstance!!
                val subEntries = RealmEntry.getSubEntries(defaultRealm, entryId)
                for (realmEntry in subEntries) {
                    subMinutes += RealmRecord.getTotalMinutes(defaultRealm, realmEntry.id, lnStart)
                }
                RealmRecord.getTotalMinutes(defaultRealm, entryId, lnStart)
            }
            return totalMinutes + subMinutes
        }

        /**
         * Inputs 1 to 6 shift up by one, so 3 becomes 4, and 7 wraps to 1. Inputs 0 and 8 return
         * fixed values, and any other input returns 2.
         */
        @JvmStatic
        fun mapWeekDay(daysNum: Int): Int {
            if (daysNum in 1..6) {
                return daysNum + 1
            } else if (daysNum == 7) {
                return 1
            } else if (daysNum == 0) {
                return 0b11111111
            } else if (daysNum == 8) {
                return 0b1111
            } else {
                return 0b10
            }
        }

        /**
         * Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2. Infinities clamp to
         * Long's maximum or minimum, and only NaN is rejected.
         */
        @JvmStatic
        fun roundToLong(d: Double): Long {
            if (!java.lang.Double.isNaN(d)) {
                return Math.round(d)
            }
            throw IllegalArgumentException("Cannot round NaN value.")
        }

        /** The arguments as a fixed-size list, in order. */
        @JvmStatic
        fun <T> asList(vararg elements: T): List<T> {
            return elements.asList()
        }
    }
}
