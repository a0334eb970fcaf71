/*
 * Turns stored focus data into models the UI can show. After a session, showAchievements puts the
 * egg-progress item and any newly earned achievements into one dialog. It reads the four shared
 * fields below, so callers must set them before calling it. buildRecordList turns the records into
 * one flat list in which month header rows (viewType 1) come before record rows (viewType 2).
 * getEntryList and loadAndPostEntries both flatten top-level entries and their sub-entries into
 * one list; the second posts its result over EventBus instead of returning it, and the two config
 * loaders keep their parsed JSON assets on AppApplication.
 */
package com.calvotro.ihour

import android.text.Spanned
import io.realm.Sort
import kotlin.Pair
import kotlin.jvm.internal.Ref.BooleanRef as BoolRef
import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.calvotro.ihour.models.ArchivedFocusAchievement
import com.calvotro.ihour.models.DataDisplayModel
import com.calvotro.ihour.models.FinishAudioModel
import com.calvotro.ihour.models.MonsterMetaModel
import com.calvotro.ihour.models.RealmArchivedAchievement
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.models.RealmFocusAchievement
import com.calvotro.ihour.models.RealmRecord
import com.calvotro.ihour.models.RealmRecordTimeline
import com.calvotro.ihour.models.WhiteNoiseModel
import com.calvotro.ihour.models.achievements.BaseAchievement
import com.calvotro.ihour.ui.application.AppApplication
import com.google.gson.Gson
import io.realm.Realm
import java.text.MessageFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections

object FocusStatisticsHelper {

    /**
     * Callers set this before showAchievements, which returns at once unless both this and
     * focusRecord are non-null.
     */
    var entry: RealmEntry? = null
    var focusRecord: RealmRecord? = null
    var focusAchievement: RealmFocusAchievement? = null
    /**
     * A one-shot flag: showAchievements reads it into a local and resets it to false, so only one
     * dialog is treated as the first egg.
     */
    var firstEggPending = false

    /**
     * The three shared fields are cleared at the end unless the egg was found finished on a
     * first-egg pass; in that case they stay set for a later call.
     */
    fun showAchievements(context: Context, realm: Realm, parentView: View) {
        if (entry == null || focusRecord == null) return

        val models = ArrayList<Any>()
        // A mutable holder rather than a local Boolean, because the same object is handed to
        // AchievementCallback and is read again after the dialog is shown.
        val eggFinished = BoolRef()

        val isFirstEgg = firstEggPending
        if (isFirstEgg) firstEggPending = false

        val ach = focusAchievement
        if (ach != null) {
            val intervalMs = focusRecord!!.focusInterval
            val oldStatus = ach.eggStatus
            // This is the status the achievement's focusInterval gives without this record's
            // interval. If it differs from the stored eggStatus, the session moved the egg to
            // another stage, and only then (or for a first egg) is an egg item added.
            val newStatus = RealmFocusAchievement.getEggStatusByInterval(ach.focusInterval - intervalMs)

            if (isFirstEgg || oldStatus != newStatus) {
                val display = ArchivedFocusAchievement(ach, true)
                display.isFirstEgg = isFirstEgg
                // A first egg that is already finished is shown at STATUS_6, and eggFinished is
                // set so that no replacement egg is generated below.
                if (isFirstEgg && ach.isFinished) {
                    display.eggStatus = RealmFocusAchievement.EggStatus.STATUS_6
                    eggFinished.element = true
                }
                models.add(display)
                // A finished egg outside the first-egg case is replaced at once by saving a new
                // random egg model.
                if (!eggFinished.element && ach.isFinished) {
                    EntryDeleter.saveModel(context, realm, RealmFocusAchievement.generateNewRandomModel(context))
                }
            }
        }

        val achievements = BaseAchievement.checkAchievementsWithEntry<RealmArchivedAchievement>(context, parentView, entry, 1, false, false)
        if (achievements != null && achievements.isNotEmpty()) {
            models.addAll(achievements)
        }

        YearQueries.showAchievementsDialog(context, parentView, models, AchievementCallback(
            eggFinished, context, realm, parentView
        ))

        // When eggFinished is still true the fields are kept, so the same entry, record and egg
        // stay available.
        if (!eggFinished.element) {
            entry = null
            focusRecord = null
            focusAchievement = null
        }
    }

    /**
     * The input is in seconds. Below 60 minutes the result gives minutes plus seconds, and
     * otherwise hours plus minutes, with leftover seconds dropped; a zero remainder is left out.
     * For example, 125 gives "2 min 5 sec", 3725 gives 62 minutes, which becomes "1 hour 2 min",
     * and 0 gives "0 min".
     */
    fun formatDuration(context: Context, viewtransaltion: Long): String {
        val minutes = (viewtransaltion / 60).toInt()
        if (minutes < 60) {
            val secs = (viewtransaltion - minutes * 60).toInt()
            if (secs == 0) {
                return minutes.toString() + " " + context.resources.getQuantityString(R.plurals.general_minutes, minutes)
            }
            val min = context.resources.getQuantityString(R.plurals.general_minutes, minutes)
            val sec = context.resources.getQuantityString(R.plurals.general_secs, secs)
            return StringBuilder().append(minutes).append(" ").append(min).append(" ").append(secs).append(" ").append(sec).toString()
        } else {
            val hours = minutes / 60
            val mins = minutes % 60
            if (mins == 0) {
                return hours.toString() + " " + context.resources.getQuantityString(R.plurals.general_hours, hours)
            }
            val h = context.resources.getQuantityString(R.plurals.general_hours, hours)
            val m = context.resources.getQuantityString(R.plurals.general_minutes, mins)
            return StringBuilder().append(hours).append(" ").append(h).append(" ").append(mins).append(" ").append(m).toString()
        }
    }

    /**
     * The config asset is parsed on first use and cached in AppApplication.finishAudioModel for later calls.
     */
    fun getFinishAudioModel(context: Context): FinishAudioModel {
        if (AppApplication.finishAudioModel == null) {
            AppApplication.finishAudioModel = Gson().fromJson(
                YearQueries.readAssetText(context, "Config/focus_finish_audio.json"),
                FinishAudioModel::class.java)
        }
        return AppApplication.finishAudioModel!!
    }

    /**
     * Returns null when the monster's metadata is not available in achievements, so callers must
     * skip such eggs.
     */
    fun buildEggDisplayModel(context: Context, archivedFocusAchievement: ArchivedFocusAchievement): DataDisplayModel? {
        val meta = MonsterMetaModel.getMonsterById(context, archivedFocusAchievement.achievementIdentifier)
        if (!meta.isAvailableInAchievement) return null

        val model = DataDisplayModel()
        // STATUS_7 alone counts as finished; it drives the step flag, the texts and the base image
        // chosen below.
        val finished = archivedFocusAchievement.eggStatus == RealmFocusAchievement.EggStatus.STATUS_7
        model.setIsEggFinished(finished)
        model.setIsMonster(true)
        model.monsterResId = meta.getEggImageRes(context, archivedFocusAchievement.eggStatus)

        // The when has no else branch, so it must list every EggStatus value; adding a status
        // needs a new branch here.
        model.monsterBaseResId = when (archivedFocusAchievement.eggStatus) {
            RealmFocusAchievement.EggStatus.STATUS_1 -> R.drawable.monster_egg_base_1
            RealmFocusAchievement.EggStatus.STATUS_2 -> R.drawable.monster_egg_base_2
            RealmFocusAchievement.EggStatus.STATUS_3 -> R.drawable.monster_egg_base_3
            RealmFocusAchievement.EggStatus.STATUS_4 -> R.drawable.monster_egg_base_4
            RealmFocusAchievement.EggStatus.STATUS_5 -> R.drawable.monster_egg_base_5
            RealmFocusAchievement.EggStatus.STATUS_6 -> R.drawable.monster_egg_base_6
            RealmFocusAchievement.EggStatus.STATUS_7 -> R.drawable.monster_egg_base_7
        }

        model.setHasStep(!finished)
        model.setFirstEgg(archivedFocusAchievement.isFirstEgg)
        model.setPaused(archivedFocusAchievement.needTitle)
        model.achievementName = archivedFocusAchievement.achievementIdentifier

        if (finished) {
            model.hint = meta.title.string(context)
            model.title = context.resources.getString(R.string.achievement_egg_finished)
            model.summary = meta.description.string(context)
        } else {
            // An unfinished egg shows the hours still needed, and its summary repeats its title.
            model.hint = MessageFormat.format(context.getString(R.string.achievement_hour_needed),
                RealmFocusAchievement.getHourFormattedString(archivedFocusAchievement.hours))
            model.title = context.resources.getString(R.string.egg_break)
            model.summary = model.title
        }

        // This runs after the finished/unfinished branch, so a first egg's title always overrides
        // the title set above.
        if (archivedFocusAchievement.isFirstEgg) {
            model.title = context.resources.getString(R.string.achievement_first_egg)
            model.setHasLine(false)
        } else {
            model.setHasLine(true)
        }

        model.focusHours = archivedFocusAchievement.hours

        val cal = Calendar.getInstance()
        cal.timeInMillis = archivedFocusAchievement.timeStamp
        // Only the format code passed to DateUtils2 differs by locale; the reward prefix is the
        // same.
        if (AppUtils.isChineseLocale(context)) {
            model.tip = context.getString(R.string.achievement_reward) + DateUtils2.formatCalendar(cal, 10)
        } else {
            model.tip = context.getString(R.string.achievement_reward) + DateUtils2.formatCalendar(cal, 12)
        }
        return model
    }

    /**
     * Records are grouped under month headers in the order the comparator leaves them. A header is
     * added whenever the month or year changes between consecutive days, so the records of one
     * month must lie next to each other.
     */
    fun buildRecordList(context: Context, realm: Realm, entryId: String?): ArrayList<DataDisplayModel> {
        val result = ArrayList<DataDisplayModel>()
        var records = RealmRecord.getAllFocusRecordsByEntryIdWithSubEntry(realm, entryId)
        // Sorting is skipped for zero or one record.
        if (records.size > 1) {
            Collections.sort(records, RecordSortComparator(0))
        }

        var lastDateTime: Calendar? = null

        for (record in records) {
            // Records without an entry are left out of the rows. The month totals below still
            // count them, because those totals filter the full records list.
            if (record.entryId == null) continue
            // The !! throws if a record points at an entry id that no longer exists.
            val entry = realm.where(RealmEntry::class.java).equalTo("id", record.entryId).findFirst()!!

            val item = DataDisplayModel()
            item.viewType = 2
            item.recordId = record.id
            item.iconId = entry.iconId
            if (entry.title != null) item.title = entry.title

            val (timeStr, unitStr) = AppUtils.formatMinutesLabel(record.minute, context)
            val sb = SpannableStringBuilder(timeStr)
            // The size is in dip because of the true
            // argument.
            sb.setSpan(AbsoluteSizeSpan(19, true), 0, timeStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Size and colour cover only the number part; the unit text added next keeps the
            // default style.
            sb.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.tab_day_text_color)), 0, timeStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.append(unitStr)
            item.subTitle = sb

            item.setHasStep(record.isFocus())
            item.moodType = record.moodType
            item.moodWord = record.moodWord
            item.recordTimestamp = record.timeStamp
            item.iconUri = entry.getIconIdString(context)
            item.minutes = record.minute

            // Only focus records look up their timeline. If no id is found, startTimestamp is not
            // set; if the id matches no timeline, it is set to 0.
            if (record.isFocus()) {
                val intervalId = record.timeLineId
                val intervalIdStr = ListUtils.itemOrNull(intervalId)
                if (intervalIdStr != null) {
                    val timeline = realm.where(RealmRecordTimeline::class.java).equalTo("id", intervalIdStr).findFirst()
                    item.startTimestamp = timeline?.startTimestamp ?: 0L
                }
            }

            val date = Calendar.getInstance()
            date.timeInMillis = record.recordTimeStamp
            // Clearing the time makes records from the same day compare equal in the lastDateTime
            // check below.
            DateUtils2.clearTime(date)
            item.days = DateUtils2.formatCalendar(date, 5)

            if (AppUtils.isChineseLocale(context)) {
                item.tip = DateUtils2.formatDateTime(context, date)
            } else {
                item.tip = DateUtils2.weekdayName(date.get(Calendar.DAY_OF_WEEK), context)
            }

            // The first record of each day gets a line. A month header is inserted before it only
            // when its month or year differs from the previous day's.
            if (date != lastDateTime) {
                if (lastDateTime == null || date.get(Calendar.MONTH) != lastDateTime.get(Calendar.MONTH) || date.get(Calendar.YEAR) != lastDateTime.get(Calendar.YEAR)) {
                    val dateItem = DataDisplayModel()
                    dateItem.viewType = 1
                    if (AppUtils.isChineseLocale(context)) {
                        dateItem.title = DateUtils2.formatCalendar(date, 0) + context.getString(R.string.unit_month_2)
                    } else {
                        dateItem.title = DateUtils2.formatCalendar(date, 11) + context.getString(R.string.unit_month_2)
                    }

                    val year = date.get(Calendar.YEAR)
                    val month = date.get(Calendar.MONTH)
                    var totalMin = 0
                    // The month total sums every record of that year and month, e.g. records of 30
                    // and 45 minutes in March give 75.
                    for (r in records.filter { it.year == year && it.month == month }) {
                        totalMin += r.minute
                    }
                    val (minStr, minUnit) = AppUtils.formatMinutesLabel(totalMin, context)
                    val ssb = SpannableStringBuilder(minStr)
                    ssb.setSpan(AbsoluteSizeSpan(22, true), 0, minStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ssb.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.color_red_800)), 0, minStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ssb.append(" ")
                    ssb.append(minUnit)
                    dateItem.subTitle = ssb
                    result.add(dateItem)
                }
                item.setHasLine(true)
                // lastDateTime moves forward only on a new day, so later records of the same day
                // get no line.
                lastDateTime = date
            }

            result.add(item)
        }
        return result
    }

    /**
     * The config asset is parsed on first use and cached in AppApplication.whiteNoiseModel for later calls.
     */
    fun getWhiteNoiseModel(context: Context): WhiteNoiseModel {
        if (AppApplication.whiteNoiseModel == null) {
            AppApplication.whiteNoiseModel = Gson().fromJson(
                YearQueries.readAssetText(context, "Config/focus_white_noise_v2.json"),
                WhiteNoiseModel::class.java)
        }
        return AppApplication.whiteNoiseModel!!
    }

    /**
     * Sub-entries follow their parent directly. They are listed even when the parent is paused and
     * left out itself.
     */
    fun getEntryList(context: Context, realm: Realm, includeDefault: Boolean): ArrayList<FocusEntryList.EntryItem> {
        val result = ArrayList<FocusEntryList.EntryItem>()
        val allEntries = RealmEntry.getAllModels(realm)

        for (entry in allEntries) {
            // Entries that have a parent are skipped here because they are added in the sub-entry
            // loop of their parent.
            if (entry.hasParentEntry(realm)) continue
            if (!includeDefault && entry.isDefaultFocusEntry) continue

            if (!entry.isPaused) {
                val item = FocusEntryList.EntryItem()
                item.entry = entry
                item.isSubEntry = false
                result.add(item)
            }

            if (entry.hasSubEntries(realm)) {
                val subEntries = entry.getSubEntries(realm)
                for (sub in subEntries) {
                    if (!sub.isPaused) {
                        val item = FocusEntryList.EntryItem()
                        item.entry = sub
                        item.isSubEntry = true
                        result.add(item)
                    }
                }
            }
        }

        // When the default entry is wanted but not stored, it is fetched through
        // getDefaultFocusEntryModel and put first; the !! throws if that returns null.
        if (includeDefault) {
            val hasDefault = allEntries.firstOrNull { it.id == "FocusDefaultEntryIdentifier" }
            if (hasDefault == null) {
                val defaultEntry = RealmEntry.getDefaultFocusEntryModel(context, realm)!!
                val item = FocusEntryList.EntryItem()
                item.entry = defaultEntry
                item.isSubEntry = false
                result.add(0, item)
            }
        }

        return result
    }

    /**
     * Same flattening as getEntryList with includeDefault true, plus the selected entry and this
     * week's focus minutes, all posted as one EntryListResult.
     */
    fun loadAndPostEntries(context: Context, realm: Realm) {
        // Preferences are loaded only once, and lastFocusSelectedEntryId is read after that.
        if (!AppPreferences.loaded) {
            AppPreferences.loadPreferences(context)
        }
        val selectedEntry = AppPreferences.lastFocusSelectedEntryId
        val result = ArrayList<FocusEntryList.EntryItem>()
        var selectedEntryModel: RealmEntry? = null
        var allEntries = RealmEntry.getAllModels(realm)

        for (entry in allEntries) {
            // The selection is checked before the parent filter, so a sub-entry can be the
            // selected entry. A paused or missing entry leaves selectedEntryModel null.
            if (entry.id == selectedEntry && !entry.isPaused) selectedEntryModel = entry
            if (entry.hasParentEntry(realm)) continue
            if (!entry.isPaused) {
                val item = FocusEntryList.EntryItem()
                item.entry = entry
                item.isSubEntry = false
                result.add(item)
            }
            if (entry.hasSubEntries(realm)) {
                val subEntries = entry.getSubEntries(realm)
                for (sub in subEntries) {
                    if (!sub.isPaused) {
                        val item = FocusEntryList.EntryItem()
                        item.entry = sub
                        item.isSubEntry = true
                        result.add(item)
                    }
                }
            }
        }

        // Here the default entry is always put first when no stored entry has its id, since there
        // is no includeDefault switch.
        val hasDefault = allEntries.firstOrNull { it.id == "FocusDefaultEntryIdentifier" }
        if (hasDefault == null) {
            val defaultEntry = RealmEntry.getDefaultFocusEntryModel(context, realm)!!
            val item = FocusEntryList.EntryItem()
            item.entry = defaultEntry
            item.isSubEntry = false
            result.add(0, item)
        }

        val totalFocus = RealmRecord.getTotalFocusMinutesThisWeek(context, realm)
        val evt = FocusEntryList.EntryListResult()
        evt.entries = result
        evt.selectedEntry = selectedEntryModel
        evt.totalFocusMinutes = totalFocus
        // Results reach the UI only through EventBus, so a subscriber for EntryListResult must be
        // registered to receive them.
        EventBus.getDefault().post(evt)
    }
}
