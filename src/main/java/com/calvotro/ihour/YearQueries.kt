/*
 * Collects the helpers shared by the entry, record, statistics, widget and achievement screens,
 * each marked @JvmStatic so Java callers can call them as static methods. Icon handling follows
 * one path: an id passes through normalizeIconId, which applies the replacement table and the
 * range fallbacks, then through padIconId, and then becomes an asset path, a URI, a bitmap or a
 * colour pair. The icon JSON is parsed on first use and kept on AppApplication.iconMeta. Adding
 * time flows from showAddTimeDialog into addRecord, which saves the record in one Realm
 * transaction, checks achievements, queues cloud sync and refreshes widgets;
 * showAchievementsDialog turns the unlocked achievements into popup pages through
 * buildArchivedAchievementModel. saveEntry, addRecord and buildArchivedAchievementModel open and
 * close their own default Realm, getWidgetEntryCards closes the realm it is given, and the other
 * methods that take a realm leave it open.
 */
package com.calvotro.ihour

import android.text.Spanned
import android.view.Gravity
import android.view.ViewGroup
import com.calvotro.ihour.ChartData as SpanCalculator
import io.realm.RealmList as TC
import io.realm.RealmObject as aD
import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.media.SoundPool
import android.net.Uri
import android.preference.PreferenceManager
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import com.calvotro.clover_app.models.presentaion.CSAppStateInfoModel
import com.calvotro.clover_common.ViewHelper
import com.calvotro.ihour.models.ArchivedFocusAchievement
import com.calvotro.ihour.models.DataDisplayModel
import com.calvotro.ihour.models.DataTime
import com.calvotro.ihour.models.EntryThemeModel
import com.calvotro.ihour.models.IconMetaModel
import com.calvotro.ihour.models.MessageRefresh
import com.calvotro.ihour.models.MessageShowAddTimeAnim
import com.calvotro.ihour.models.MessageWidgetDialogClose
import com.calvotro.ihour.models.RealmArchivedAchievement
import com.calvotro.ihour.models.RealmEntriesRelation
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.models.RealmRecord
import com.calvotro.ihour.models.RealmRecordTimeline
import com.calvotro.ihour.models.RealmRemind
import com.calvotro.ihour.models.RealmTimerData
import com.calvotro.ihour.models.achievements.Achievement3EntriesHours
import com.calvotro.ihour.models.achievements.AchievementAddRecord
import com.calvotro.ihour.models.achievements.AchievementAllDays
import com.calvotro.ihour.models.achievements.AchievementAllHours
import com.calvotro.ihour.models.achievements.AchievementDaysmatter
import com.calvotro.ihour.models.achievements.AchievementEntryDays
import com.calvotro.ihour.models.achievements.AchievementEntryHours
import com.calvotro.ihour.models.achievements.AchievementEntryNumbers
import com.calvotro.ihour.models.achievements.AchievementEntryPeriodHours
import com.calvotro.ihour.models.achievements.AchievementIDaily
import com.calvotro.ihour.models.achievements.AchievementIMoney
import com.calvotro.ihour.models.achievements.AchievementImsm
import com.calvotro.ihour.models.achievements.AchievementLocalization
import com.calvotro.ihour.models.achievements.AchievementMidNight
import com.calvotro.ihour.models.achievements.AchievementMyWeather
import com.calvotro.ihour.models.achievements.AchievementNotUsingDays
import com.calvotro.ihour.models.achievements.AchievementShareCount
import com.calvotro.ihour.models.achievements.AchievementTimeTraveller
import com.calvotro.ihour.models.achievements.AchievementUseTimer
import com.calvotro.ihour.models.achievements.AchievementUsingDays
import com.calvotro.ihour.models.achievements.BaseAchievement
import com.calvotro.ihour.models.listItem.AchievementItemModel
import com.calvotro.ihour.models.listItem.AchievementLineModel
import com.calvotro.ihour.models.listItem.AchievementUnFoldModel
import com.calvotro.ihour.models.listItem.BottomLogoModel
import com.calvotro.ihour.models.listItem.EntryCardDisplayModel
import com.calvotro.ihour.models.listItem.SyncTimeModel
import com.calvotro.ihour.models.listItem.TodayParentItemModel
import com.calvotro.ihour.models.listItem.TodaySingleItemModel
import com.calvotro.ihour.ui.activity.MoodActivity
import com.calvotro.ihour.ui.application.AppApplication
import com.calvotro.ihour.ui.views.AddTimePickerView
import com.calvotro.ihour.ui.widget.WidgetList
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson

import io.realm.Realm

import java.io.IOException
import java.util.AbstractList
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.Random
import java.util.UUID

/**
 * Shared helpers for entries, records, achievements, entry icons and the
 * add-time and achievement popups.
 */
object YearQueries {
    /**
     * Returns the years that have records, with the current year added at the
     * front when missing and a leading 0.
     */
    @JvmStatic
    fun getRecordYears(realm: Realm): MutableList<Int> {
        // The list that comes back is changed in place below, so it has to be mutable.
        val years = RealmRecord.getYearsExistsRecords(realm, null)
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Example: if the query gives [Y1, Y2] and the current year C is not among them, the list
        // becomes [C, Y1, Y2] here and [0, C, Y1, Y2] after the next step.
        if (!years.contains(currentYear)) {
            years.add(0, currentYear)
        }
        // The 0 is inserted after the current year, so index 0 always holds 0, and a current year
        // that was missing from the records ends up at index 1.
        years.add(0, 0)
        return years
    }

    /**
     * Builds a list of [DataTime] options for the plan duration picker.
     * type values:
     *   1 - 15 / 30 / 45-minute presets, then 1 to 24 hours.
     *   2 - 1 to 168 hours.
     * A no-plan option follows two empty padding entries, and two more empty
     * entries close the list.
     */
    @JvmStatic
    fun buildDurationOptions(type: Int, context: Context): ArrayList<DataTime> {
        // The list opens with two blank entries worth 0 minutes. The no-plan option at index 2 is
        // also worth 0 minutes, so minutes alone cannot tell it apart from the padding.
        val options = ArrayList<DataTime>()
        options.add(DataTime("", "", 0))
        options.add(DataTime("", "", 0))
        val noPlanLabel = context.getString(R.string.no_plan)
        options.add(DataTime("", noPlanLabel, 0))
        // A type other than 1 or 2 adds no durations, which leaves five entries: two blanks,
        // no-plan and two blanks.
        when (type) {
            1 -> {
                val minStr = context.getString(R.string.min)
                options.add(DataTime("15", minStr, 15))
                options.add(DataTime("30", minStr, 30))
                options.add(DataTime("45", minStr, 45))
                // Hourly entries store i * 60 minutes, with the unit taken from the hour_ plural
                // for i. For example, i = 3 gives label "3" and 180 minutes. Type 1 gives 2 + 1 +
                // 27 + 2 = 32 entries.
                for (i in 1..24) {
                    options.add(DataTime(i.toString(), context.resources.getQuantityString(R.plurals.hour_, i), i * 60))
                }
            }
            2 -> {
                // Type 2 ends at 168 hours, which is 10080 minutes, for 2 + 1 + 168 + 2 = 173
                // entries.
                for (i in 1..168) {
                    options.add(DataTime(i.toString(), context.resources.getQuantityString(R.plurals.hour_, i), i * 60))
                }
            }
        }
        options.add(DataTime("", "", 0))
        options.add(DataTime("", "", 0))
        return options
    }

    /**
     * Formats the planning configuration of [entry] as a human-readable string.
     * Returns the no-plan text when no plan is set, or null when [entry] is null.
     */
    @JvmStatic
    fun getPlanningText(context: Context, entry: RealmEntry?): String? {
        // A null entry returns null before the no-plan test, so callers get null rather than the
        // no-plan text.
        if (entry == null) return null
        val sb = StringBuilder()
        val minutes = entry.planningMinutes
        // Zero minutes and planning type 0 each count as no plan, so minutes without a type show
        // the same text as having no plan at all.
        if (minutes == 0 || entry.planningType == 0) {
            return context.getString(R.string.no_plan)
        }
        if (entry.planningType == 1) {
            sb.append(context.getString(R.string.planning_daily_plus))
            // A daily plan under an hour is shown in minutes. Otherwise it is shown in whole hours
            // by integer division, so 90 minutes shows as 1 hour and the 30 is dropped.
            if (minutes < 60) {
                sb.append(minutes)
                sb.append(context.resources.getQuantityString(R.plurals.minute_, minutes))
            } else {
                val hours = minutes / 60
                sb.append(hours)
                sb.append(context.resources.getQuantityString(R.plurals.hour_, hours))
            }
        } else {
            // Any nonzero type other than 1 takes this weekly branch and is always shown in whole
            // hours, so 45 minutes would show as 0 hours.
            sb.append(context.getString(R.string.planning_weekly_plus))
            val hours = minutes / 60
            sb.append(hours)
            sb.append(context.resources.getQuantityString(R.plurals.hour_, hours))
        }
        return sb.toString()
    }

    /**
     * Formats a remind entry as a single display string combining the repeat
     * type name (from the remind_type array) and a formatted date.
     */
    @JvmStatic
    fun getRemindText(context: Context, realmRemind: RealmRemind?): String? {
        if (realmRemind == null) return null
        val repeatTypes = context.resources.getStringArray(R.array.remind_type)
        // repeatType indexes the remind_type array directly, so it has to lie within that array's
        // bounds.
        val repeatType = repeatTypes[realmRemind.repeatType]
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(realmRemind.timeStamp)
        return repeatType + " " + DateUtils2.formatDate(calendar, 7)
    }

    /** Builds [DataTime] options in 15-minute steps up to 10 hours for the per-record amount picker. */
    @JvmStatic
    fun buildFifteenMinuteOptions(context: Context): ArrayList<DataTime> {
        val options = ArrayList<DataTime>()
        options.add(DataTime("", "", 0))
        options.add(DataTime("", "", 0))
        // The minimal option carries -1 minutes instead of a duration, which keeps it apart from
        // the padding entries worth 0.
        options.add(DataTime(context.getString(R.string.amount_per_record_minimal), "", -1))
        // Each step adds 15 minutes. i = 1 gives "15m", i = 4 gives 60 and "1h", i = 5 gives 75
        // and "1h15m", and i = 40 gives 600 and "10h". Whole hours get no minute suffix.
        for (i in 1..40) {
            val minuteSum = 15 * i
            options.add(
                if (minuteSum < 60) {
                    DataTime("${minuteSum}m", "", minuteSum)
                } else {
                    val remaining = minuteSum % 60
                    val suffix = if (remaining == 0) "" else "${remaining}m"
                    val hours = minuteSum / 60
                    DataTime("${hours}h${suffix}", "", minuteSum)
                }
            )
        }
        // The first trailing blank carries 600 minutes, the same as the last real option, and the
        // second carries 0. The list has 2 + 1 + 40 + 2 = 45 entries.
        options.add(DataTime("", "", 10 * 60))
        options.add(DataTime("", "", 0))
        return options
    }

    /**
     * Queries all active entries and returns a sorted list suitable for the
     * "Today" tab, or null when there are none. Parents with children become
     * [TodayParentItemModel]; leaf entries become [TodaySingleItemModel].
     * Appends a sync-timestamp row when sync is enabled, and a logo row at the end.
     */
    @JvmStatic
    fun getTodayItems(context: Context, realm: Realm): ArrayList<Any>? {
        val entries = RealmEntry.getAllActiveModels(realm)
        // Null is returned only when there are no active entries at all. If entries exist but all
        // are skipped below, the result still holds the logo row.
        if (entries == null || entries.size == 0) return null
        val items = ArrayList<Any>()
        for (entry in entries) {
            // The default focus entry is never listed. Entries that have a parent appear only
            // inside their parent's model, never at the top level.
            if (entry.isDefaultFocusEntry || entry.hasParentEntry(realm)) continue
            val children = RealmEntry.getActiveSubEntries(realm, entry.id)
            // Whether an entry shows as a parent depends only on its active sub-entries. An entry
            // whose sub-entries are all inactive is shown as a single item.
            if (children.size > 0) {
                val model = TodayParentItemModel(context, realm, entry, children)
                // Children are sorted with the same comparator mode, 0, as the top-level items.
                Collections.sort(model.childData, ItemSortComparator(0))
                items.add(model)
            } else {
                items.add(TodaySingleItemModel(context, realm, entry))
            }
        }
        Collections.sort(items, ItemSortComparator(0))
        // The sync row needs at least one entry item, a logged-in user and sync turned on. It is
        // appended after sorting, so it always follows every entry item.
        if (items.size > 0 && NetworkUtils.isLoggedIn(context) && ProPrefs.isSyncEnabled(context)) {
            val calendar = Calendar.getInstance()
            // ProPrefs is loaded lazily, and it has to be loaded before lastSyncTime is read.
            if (!ProPrefs.loaded) ProPrefs.load(context)
            calendar.setTimeInMillis(ProPrefs.lastSyncTime)
            items.add(SyncTimeModel(context.getString(R.string.last_drive_sync2) + DateUtils2.formatDate(calendar, 21)))
        }
        // The logo row is appended last in every non-null result.
        items.add(BottomLogoModel())
        return items
    }

    /** Returns the sorted widget entries as [EntryCardDisplayModel] items and closes [realm]. */
    @JvmStatic
    fun getWidgetEntryCards(realm: Realm): ArrayList<Any> {
        val items = ArrayList<Any>()
        // The results are copied into an ArrayList so they can be sorted with RealmEntry's own
        // natural ordering.
        val entries = ArrayList(RealmEntry.getAllWidgetModels(realm))
        Collections.sort(entries)
        for (entry in entries) {
            items.add(EntryCardDisplayModel(entry))
        }
        // The realm passed in is closed here, after the card models are built, so the caller must
        // not use that realm afterwards.
        realm.close()
        return items
    }

    /** Reads a text asset from the app assets folder and returns its contents, or an empty string on failure. */
    @JvmStatic
    fun readAssetText(context: Context, path: String): String {
        var result = ""
        // Any IOException, such as a missing asset, leaves the result as the empty string instead
        // of throwing.
        try {
            val inputStream = context.assets.open(path)
            val data = ByteArray(inputStream.available())
            inputStream.read(data)
            inputStream.close()
            // String(ByteArray) decodes with the platform default charset, which is UTF-8 on
            // Android.
            result = String(data)
        } catch (ignored: IOException) {
        }
        return result
    }

    /**
     * Saves [entry] with its reminds and the given [relation], reschedules the
     * entry's alarms, queues the changes for sync and refreshes the widgets.
     */
    @JvmStatic
    fun saveEntry(context: Context, entry: RealmEntry, relation: RealmEntriesRelation?) {
        // Defaults are filled in before saving: a zero start time becomes the current time, and a
        // null title becomes the untitled string.
        if (entry.startTime == 0L) entry.startTime = System.currentTimeMillis()
        if (entry.title == null) entry.title = context.resources.getString(R.string.untitled)
        // This method opens its own default Realm and closes it after the alarms are rescheduled,
        // so the caller's realm is not involved.
        val realm = Realm.getDefaultInstance()
        val existingQuery = realm.where(RealmEntry::class.java)
        existingQuery.equalTo("id", entry.id)
        // The stored copy decides whether this is an update. Only an update cancels old alarms and
        // prunes the relations in which this entry is the sub-entry.
        val existing = existingQuery.findFirst() as RealmEntry?
        var relationToKeep = relation
        if (existing != null) {
            // Alarms for the stored version are cancelled before its reminds are replaced. New
            // alarms are set at the end from the copy read back after saving.
            AlarmScheduler.cancelReminds(context, existing)
            val relations = RealmEntriesRelation.getModelsBySubId(realm, entry.id)
            // Each relation that has this entry as its sub-entry is deleted, except one whose id
            // matches relation. A match sets relationToKeep to null so it is not saved again.
            // Example: with stored relations A and B and relation B passed in, A is deleted and
            // nothing new is saved; with relation C passed in, A and B are deleted and C is saved
            // later.
            if (relations.size > 0) {
                val iter = relations.iterator()
                while (iter.hasNext()) {
                    val subRelation = iter.next() as RealmEntriesRelation
                    if (relationToKeep != null && relationToKeep.id == subRelation.id) {
                        relationToKeep = null
                    } else {
                        RealmEntriesRelation.deleteModelById(context, realm, subRelation.id)
                    }
                }
            }
        }
        // Every stored remind of the entry is removed, for new entries as well as updates. The
        // entry's current reminds are then written back in their place.
        RealmRemind.deleteAllRemindsByEntryId(context, realm, entry.id)
        val reminds = entry.reminds
        if (reminds != null && reminds.size > 0) {
            realm.beginTransaction()
            // copyToRealmOrUpdate returns the managed copies, and those copies are what get queued
            // for sync with PUT.
            val savedReminds = realm.copyToRealmOrUpdate(reminds)
            realm.commitTransaction()
            CloudSyncManager.SingletonHolder.INSTANCE.syncModels(context, realm, savedReminds, "PUT")
            val allReminds = TC<RealmRemind>()
            // After the commit, the entry's remind list is replaced with every stored remind for
            // its id.
            allReminds.addAll(RealmRemind.getAllRemindsByEntryId(realm, entry.id))
            entry.setReminds(allReminds)
        }
        // The entry is saved after its reminds. The kept or new relation follows, if one is still
        // pending.
        EntryDeleter.saveModel(context, realm, entry)
        if (relationToKeep != null) {
            EntryDeleter.saveModel(context, realm, relationToKeep)
        }
        // The same id condition is added to the existing query again, which still matches only
        // this entry. The entry is read back after saving so alarms are scheduled from the stored
        // copy.
        existingQuery.equalTo("id", entry.id)
        val finalEntry = existingQuery.findFirst() as RealmEntry?
        AlarmScheduler.scheduleReminds(context, finalEntry)
        realm.close()
        // All three kinds of widget are refreshed only after the realm is closed.
        SingleWidgetProvider.WidgetRenderer.updateAllWidgets(context)
        AbstractWidgetProvider.WidgetHelper.refreshWidgetList(context)
        FocusWidgetProvider.WidgetRenderer.updateAllWidgets(context)
        DateUtils2.logEvent("entry", "add", null)
    }

    /**
     * Sets the height and top padding of a [Toolbar]; the top padding is the
     * status bar height unless [isRtl] is set.
     */
    @JvmStatic
    fun setToolbarPadding(activity: FragmentActivity, toolbar: Toolbar, isRtl: Boolean) {
        val topPadding: Int
        val height: Float
        // The flag switches between a fixed padding with the compact height and the status-bar
        // height with the normal height. For example, a 24 px status bar with a 56 px
        // toolbar_height gives an 80 px toolbar.
        if (isRtl) {
            topPadding = activity.resources.getDimension(R.dimen.toolbar_padding_top).toInt()
            height = activity.resources.getDimension(R.dimen.toolbar_height_compact)
        } else {
            topPadding = ViewHelper.getStatusBarHeight(activity)
            height = activity.resources.getDimension(R.dimen.toolbar_height)
        }
        // The top padding is added to the height, so the toolbar content keeps its full height
        // below the padding. layoutParams is dereferenced here, so the toolbar must already have
        // layout params.
        toolbar.layoutParams.height = height.toInt() + topPadding
        toolbar.setPadding(0, topPadding, 0, 0)
    }

    /**
     * Finds an entry by [entryId] and, if found, inflates and shows the add-time
     * picker popup over [view]. The user picks a minute amount and date, which
     * is persisted as a record via [addRecord].
     */
    @JvmStatic
    fun showAddTimeDialog(context: Context, realm: Realm, view: View?, entryId: String?, defaultMinutes: Int) {
        // The save handler and the dismiss listener share this list. Save fills it with whatever
        // the record unlocked, and dismiss reads it to decide whether to post the close message.
        val unlockedAchievements = ArrayList<aD>()
        // If no entry has this id, the method returns before anything is inflated, and no popup
        // appears.
        val entry = RealmEntry.getModelById(realm, entryId) ?: return
        val popupView = LayoutInflater.from(context).inflate(R.layout.entry_card_quick_action, null)
        val titleView = popupView.findViewById<TextView>(R.id.entry_title)
        val closeButton = popupView.findViewById<ImageView>(R.id.close_button)
        val dateView = popupView.findViewById<TextView>(R.id.date_view)
        val saveButton = popupView.findViewById<TextView>(R.id.save_button)
        val timePickerView = popupView.findViewById<AddTimePickerView>(R.id.time_picker_view)
        // A value of zero or less leaves the picker at its own starting value.
        if (defaultMinutes > 0) timePickerView.setMinutes(defaultMinutes)
        titleView.setText(entry.title)
        // This single Calendar is shared by the date label, DateClickListener, which changes it in
        // place, and the save handler. Picking a date therefore moves the record's timestamp,
        // while its time of day stays as it was when the popup opened.
        val calendar = Calendar.getInstance()
        dateView.setText(DateUtils2.formatDate(calendar, 9))
        dateView.setOnClickListener(DateClickListener(context, calendar, dateView))
        val popup = PopupWindow(context)
        popup.setContentView(popupView)
        popup.setWidth(getDialogWidth(context))
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.setTouchable(true)
        popup.setFocusable(true)
        // A popup that is both focusable and outside-touchable is dismissed by a touch outside its
        // bounds.
        popup.setOutsideTouchable(true)
        saveButton.setOnClickListener {
            // The entry is read again at click time, so changes made while the popup was open are
            // picked up. If the entry has been deleted by then, the click does nothing.
            val updatedEntry = RealmEntry.getModelById(realm, entryId) ?: return@setOnClickListener
            val totalMinutes = timePickerView.getMinutes()
            // A zero amount shows a toast and leaves the popup open so the user can correct it.
            if (totalMinutes == 0) {
                Toast.makeText(context, R.string.value_is_zero, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val record = RealmRecord(updatedEntry.id, totalMinutes, calendar.timeInMillis)
            unlockedAchievements.clear()
            // Achievements are checked inside addRecord only when mood capture is off for the
            // entry.
            val achievements = addRecord(context, view, updatedEntry, record, null, !updatedEntry.isAllowMood)
            if (achievements != null) unlockedAchievements.addAll(achievements)
            val prefs = context.applicationContext.getSharedPreferences("PREFERENCE_NAME_LAST_ADDED_MINUTES", Context.MODE_PRIVATE)
            // The last added amount is stored in its own preferences file, under the entry id as
            // the key.
            prefs.edit().putInt(record.entryId.toString(), totalMinutes).apply()
            // When mood capture is on, the popup closes and the mood screen opens with the new
            // record's id and minutes. This path casts context to Activity, so context must be an
            // Activity here.
            if (updatedEntry.isAllowMood) {
                popup.dismiss()
                val moodActivity = context as Activity
                MoodActivity.MoodLauncher.start(
                    moodActivity,
                    updatedEntry.title,
                    updatedEntry.getIconIdString(moodActivity),
                    record.id,
                    record.minute,
                    false
                )
            } else {
                // AppPreferences is loaded lazily, and it has to be loaded before firstAddRecord
                // is read.
                if (!AppPreferences.loaded) {
                    AppPreferences.loadPreferences(context)
                }
                // On the first record ever added, achievements are checked with code 7 and no
                // entry. The flag is then cleared both in memory and in the default preferences,
                // so this check runs only once.
                if (AppPreferences.firstAddRecord) {
                    BaseAchievement.checkAchievementsWithEntry<aD>(context, view, null, 7)
                    AppPreferences.firstAddRecord = false
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putBoolean("PREFERENCE_FIRST_ADD_RECORD", false).apply()
                }
            }
            // Both the refresh message and the add-time animation message are posted on the mood
            // path and on the plain path alike.
            EventBus.getDefault().post(MessageRefresh())
            EventBus.getDefault().post(MessageShowAddTimeAnim(updatedEntry, totalMinutes))
            popup.dismiss()
        }
        closeButton.setOnClickListener { popup.dismiss() }
        popup.setOnDismissListener {
            // The close message is posted only when the save unlocked nothing. Closing with X or
            // saving without an unlock posts it; a save that unlocks two achievements does not.
            if (unlockedAchievements.size == 0) {
                EventBus.getDefault().post(MessageWidgetDialogClose())
                unlockedAchievements.clear()
            }
        }
        // The popup is centered in the window holding view.
        popup.showAtLocation(view, Gravity.CENTER, 0, 0)
    }

    /**
     * Plays a sound effect, renders a [RealmArchivedAchievement] / [ArchivedFocusAchievement]
     * popup, and hands [callback] to the popup's dismiss listener.
     */
    @JvmStatic
    fun showAchievementsDialog(context: Context, anchor: View, achievements: ArrayList<Any>, callback: AchievementCallback?) {
        // An empty list returns before any sound is loaded or played.
        if (achievements.size == 0) return
        val application = context.applicationContext as AppApplication?
        if (application != null) {
            // The SoundPool is created once and stored on the application, together with the map
            // from sound keys to pool ids, so later calls reuse both.
            if (application.soundPool == null) {
                // With maxStreams set to 1, only one sound can play at a time.
                val soundPool = SoundPool(1, 1, 0)
                val soundIds = HashMap<String, Int>()
                application.soundPool = soundPool
                application.soundIds = soundIds
                // Load failures are ignored. The pool and map are already set on the application,
                // so creating them is not attempted again.
                try {
                    val soundId1 = soundPool.load(application.assets.openFd("Sounds/achievement.mp3"), 1)
                    val soundId2 = soundPool.load(application.assets.openFd("Sounds/achievement_finish.mp3"), 1)
                    soundIds["SOUND_ID_ACHIEVEMENT_1"] = soundId1
                    soundIds["SOUND_ID_ACHIEVEMENT_2"] = soundId2
                } catch (ignored: Exception) {
                }
            }
            // Each call picks one of the two sounds at random.
            val soundKey = if (Random().nextBoolean()) "SOUND_ID_ACHIEVEMENT_1" else "SOUND_ID_ACHIEVEMENT_2"
            if (!AppPreferences.loaded) {
                AppPreferences.loadPreferences(context)
            }
            // The sound plays only when it is enabled in AppPreferences, which is loaded first if
            // needed.
            if (AppPreferences.soundEnabled) {
                application.soundPool!!.play(application.soundIds!![soundKey]!!, 1.0f, 1.0f, 1, 0, 1.0f)
            }
        }
        val dialogView = LayoutInflater.from(context).inflate(R.layout.achievement_bubble, null)
        val viewPager = dialogView.findViewById<ViewPager>(R.id.view_pager_achievements)
        val closeButton = dialogView.findViewById<TextView>(R.id.close_button)
        val tabLayout = dialogView.findViewById<TabLayout>(R.id.tabLayout)
        val adapter = PageAdapter(context)
        val displayModels = ArrayList<DataDisplayModel>()
        for (achievement in achievements) {
            // Only the two archived-achievement types become pages. Other objects, and models that
            // come back null, are skipped, and every page that is kept is marked as in-bottom.
            if (achievement is RealmArchivedAchievement) {
                val model = buildArchivedAchievementModel(context, achievement)
                if (model != null) {
                    model.setInBottom(true)
                    displayModels.add(model)
                }
            } else if (achievement is ArchivedFocusAchievement) {
                val model = FocusStatisticsHelper.buildEggDisplayModel(context, achievement)
                if (model != null) {
                    model.setInBottom(true)
                    displayModels.add(model)
                }
            }
        }
        adapter.models = displayModels
        viewPager.setAdapter(adapter)
        // Tabs appear only when there are two or more pages. Their listeners are cleared and their
        // touchable children made unclickable, so the strip works only as a page indicator.
        if (displayModels.size > 1) {
            tabLayout.setupWithViewPager(viewPager)
            tabLayout.clearOnTabSelectedListeners()
            val children = tabLayout.touchables
            for (i in children.indices) {
                children[i].isClickable = false
            }
        } else {
            tabLayout.setVisibility(View.GONE)
        }
        // The close button's listener gets both the adapter and the pager.
        closeButton.setOnClickListener(AchievementButtonClickListener(adapter, viewPager, context))
        val popup = PopupWindow(context)
        popup.setContentView(dialogView)
        // The achievement popup covers the whole window.
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        popup.setTouchable(true)
        popup.setFocusable(true)
        popup.setOutsideTouchable(true)
        // The caller's callback runs through the popup's dismiss listener.
        popup.setOnDismissListener(AchievementDismissListener(callback))
        // The adapter keeps the popup and a page callback built around the adapter itself.
        adapter.popup = popup
        adapter.pageCallback = AchievementPageCallback(adapter)
        // The popup is shown from a runnable posted to the anchor's message queue rather than
        // shown right away.
        anchor.post(MultiTaskRunnable(context, popup, anchor))
    }

    /** Fetches an image from [imageUrl] via Fresco and sets it on [imageView] as a [BitmapDrawable]. */
    @JvmStatic
    fun loadImageInto(imageView: ImageView, imageUrl: String) {
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl)).build()
        // Results are delivered on the UI thread executor, so setting the drawable inside the
        // subscriber happens on the main thread.
        Fresco.getImagePipeline().fetchDecodedImage(request, null)
            .subscribe(object : BitmapResultSubscriber() {
                override fun onBitmap(bitmap: Bitmap?) {
                    // A null bitmap leaves the ImageView as it was. Failures are ignored by the
                    // empty onFailureImpl.
                    if (bitmap != null) {
                        imageView.setImageDrawable(BitmapDrawable(imageView.resources, bitmap))
                    }
                }

                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {}

            }, UiThreadImmediateExecutorService.getInstance())
    }

    /**
     * Persists [record] and its [timelineRecords] via [EntryDeleter.saveModelInTransaction],
     * returns newly unlocked [aD] items when [shouldCheckAchievement] is true,
     * and queues the saved items for cloud sync.
     */
    @JvmStatic
    fun addRecord(context: Context, anchor: View?, entry: RealmEntry, record: RealmRecord, timelineRecords: List<RealmRecordTimeline>?, shouldCheckAchievement: Boolean): List<aD>? {
        // This method opens its own default Realm. Every write below goes into one transaction,
        // which is committed before achievements are checked.
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        // The saved record returned here, not the record passed in, is the one added to the entry
        // and queued for sync.
        val savedRecord = EntryDeleter.saveModelInTransaction(context, realm, record, false) as RealmRecord
        var existingRecords = entry.records
        // An entry with no record list gets a new empty RealmList before the saved record is
        // added.
        if (existingRecords == null) {
            existingRecords = TC()
            entry.records = existingRecords
        }
        existingRecords.add(savedRecord)
        if (timelineRecords != null) {
            // Each timeline is attached to the saved record and saved within the same transaction,
            // so the record and its timelines are committed together.
            for (timeline in timelineRecords) {
                savedRecord.attachRecordTimelineInTrans(timeline)
                EntryDeleter.saveModelInTransaction(context, realm, timeline, false)
            }
        }
        realm.commitTransaction()
        realm.close()
        var unlockedAchievements: List<aD>? = null
        DateUtils2.logEvent("record", "add", null)
        // The check runs after the commit, so it sees the new record. When shouldCheckAchievement
        // is false, the method returns null rather than an empty list.
        if (shouldCheckAchievement) {
            unlockedAchievements = BaseAchievement.checkAchievementsWithEntry(context, anchor, entry, 1)
        }
        // The sync batch holds the saved record, the timelines as passed in and any unlocked
        // achievements, all sent with PUT.
        val syncItems = ArrayList<Any>()
        syncItems.add(savedRecord)
        if (timelineRecords != null) syncItems.addAll(timelineRecords)
        if (unlockedAchievements != null) syncItems.addAll(unlockedAchievements)
        CloudSyncManager.SingletonHolder.INSTANCE.syncModels(context, realm, syncItems, "PUT")
        // Only the single and list widgets are refreshed here, not the focus widget.
        SingleWidgetProvider.WidgetRenderer.updateAllWidgets(context)
        AbstractWidgetProvider.WidgetHelper.refreshWidgetList(context)
        return unlockedAchievements
    }

    /**
     * Builds a rounded tile from the icon's two gradient colours, drawn bottom to top, with the
     * empty_stair_logo drawable layered over it. Layer 0, the gradient, is inset 6 px on each
     * side, while the logo fills the bounds. When no colours are found, the [0, 0] pair gives a
     * transparent gradient.
     */
    @JvmStatic
    fun createIconDrawable(iconId: Int, context: Context): LayerDrawable {
        val colors = getIconGradientColors(iconId, context)
        val bgDrawable = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors)
        bgDrawable.setCornerRadius(ViewHelper.dp2px(8.0f).toFloat())
        val layers = arrayOf<Drawable>(bgDrawable, AppCompatResources.getDrawable(context, R.drawable.empty_stair_logo)!!)
        val layerDrawable = LayerDrawable(layers)
        layerDrawable.setLayerInset(0, 6, 6, 6, 6)
        return layerDrawable
    }

    /**
     * Builds the same layered tile as createIconDrawable, but takes its colours from the theme.
     * gradientColors must not be null.
     */
    @JvmStatic
    fun createThemeDrawable(context: Context, themeModel: EntryThemeModel): LayerDrawable {
        val colors = themeModel.gradientColors!!
        val bgDrawable = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors)
        bgDrawable.setCornerRadius(ViewHelper.dp2px(8.0f).toFloat())
        val layers = arrayOf<Drawable>(bgDrawable, AppCompatResources.getDrawable(context, R.drawable.empty_stair_logo)!!)
        val layerDrawable = LayerDrawable(layers)
        layerDrawable.setLayerInset(0, 6, 6, 6, 6)
        return layerDrawable
    }

    /**
     * Pads to four digits in the English locale so the digits stay ASCII. For example, 7 gives
     * "0007" and 335 gives "0335", while 10001 is left at five digits.
     */
    @JvmStatic
    fun padIconId(iconId: Int): String = String.format(Locale.ENGLISH, "%04d", iconId)

    /** Applies the icon replacement table and maps out-of-range ids to fallback icons. */
    @JvmStatic
    fun normalizeIconId(iconId: Int, context: Context): Int {
        val paddedId = padIconId(iconId)
        var resolved = iconId
        // The replacement table is keyed by the padded id, and its value is parsed as an int. A
        // value that is not a number throws NumberFormatException.
        val replacement = getIconMeta(context).replacedIconTokenMapping[paddedId]
        if (replacement != null) resolved = Integer.parseInt(replacement)
        return when {
            // Because && binds tighter than ||, ids below 1 and ids from 336 to 10000 both map to
            // 75, and ids above 10106 map to 180. Only 1–335 and 10001–10106 pass through
            // unchanged. For example, 0 and 400 give 75, 10050 stays 10050, and 20000 gives 180.
            resolved < 1 || resolved > 335 && resolved < 10001 -> 75
            resolved > 10106 -> 180
            else -> resolved
        }
    }

    /**
     * Builds a relative asset path for AssetManager.open, as loadIconBitmap uses it. No
     * normalization is done here, so the caller must pass an id that is already padded.
     */
    @JvmStatic
    fun getIconPath(paddedIconId: String?): String {
        return "EntryIcon/ea_$paddedIconId.png"
    }

    @JvmStatic
    fun getIconAssetUri(iconId: Int, context: Context): String {
        return buildIconAssetPath(padIconId(normalizeIconId(iconId, context)))
    }

    /**
     * Takes 83% of the screen width, clamps it to 288–380 dp, and never lets it exceed the screen.
     * At density 3, a 1080 px screen gives 896 px. A 720 px screen first rises to 864 px, the 288
     * dp floor, and is then cut back to 720.
     */
    @JvmStatic
    fun getDialogWidth(context: Context): Int {
        var width = (ViewHelper.getScreenWidth(context) * 0.83).toInt()
        width = when {
            width > ViewHelper.dp2px(380.0f) -> ViewHelper.dp2px(380.0f)
            width < ViewHelper.dp2px(288.0f) -> ViewHelper.dp2px(288.0f)
            else -> width
        }
        return if (width > ViewHelper.getScreenWidth(context)) ViewHelper.getScreenWidth(context) else width
    }

    /**
     * Builds the statistics chart data for the last seven days, weeks, months
     * and years. Returns a list of four [SpanCalculator] objects containing the
     * per-period [BarSegment] arrays and labels.
     */
    // The label arrays are handed over as they are; yearValues is never filled and keeps its nulls.
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun buildWeekStats(context: Context, realm: Realm, entryId: String?): ArrayList<SpanCalculator> {
        val result = ArrayList<SpanCalculator>()
        val dayChart = SpanCalculator()
        val weekChart = SpanCalculator()
        val monthChart = SpanCalculator()
        val yearChart = SpanCalculator()

        // All four starting points, and today, have their time cleared by DateUtils2.clearTime
        // before any range is built.
        val startDay = Calendar.getInstance()
        val today = Calendar.getInstance()
        val startMonth = Calendar.getInstance()
        val startYear = Calendar.getInstance()

        DateUtils2.clearTime(startDay); DateUtils2.clearTime(today)
        DateUtils2.clearTime(startMonth); DateUtils2.clearTime(startYear)

        val dayRows = ArrayList<Array<BarSegment?>>()
        val weekRows = ArrayList<Array<BarSegment?>>()
        val monthRows = ArrayList<Array<BarSegment?>>()
        val yearRows = ArrayList<Array<BarSegment?>>()

        val dayKeys = arrayOfNulls<String>(7)
        val dayValues = arrayOfNulls<String>(7)
        val weekKeys = arrayOfNulls<String>(7)
        val weekValues = arrayOfNulls<String>(7)
        val monthKeys = arrayOfNulls<String>(7)
        val monthValues = arrayOfNulls<String>(7)
        val yearKeys = arrayOfNulls<String>(7)
        val yearValues = arrayOfNulls<String>(7)

        // Each series starts six units back, so its seven slots end with the current period: today
        // minus six days, the 1st of the month six months back, and the first day of the year six
        // years back.
        startDay.add(Calendar.DAY_OF_YEAR, -6)
        startMonth.add(Calendar.MONTH, -6)
        startMonth.set(Calendar.DAY_OF_MONTH, 1)
        startYear.add(Calendar.YEAR, -6)
        startYear.set(Calendar.DAY_OF_YEAR, 1)

        // The start of the current week is found first and then moved back 42 days, which is six
        // weeks, so the seven week slots end with the current week.
        val startWeek = DateUtils2.getWeekStartCalendar(today.get(Calendar.YEAR), context, DateUtils2.getWeekOfYear(context, today))
        startWeek.add(Calendar.DATE, -42)

        // Each pass fills slot i of all four series. Every start calendar then moves forward one
        // unit at the bottom of the loop.
        for (i in 0..6) {
            dayKeys[i] = DateUtils2.getWeekdayName(startDay.get(Calendar.DAY_OF_WEEK), context)
            dayValues[i] = DateUtils2.formatDate(startDay, 5)

            monthKeys[i] = DateUtils2.formatDate(startMonth, 3)
            weekKeys[i] = DateUtils2.formatDate(startWeek, 3)

            if (AppUtils.isChineseLocale(context)) {
                weekValues[i] = DateUtils2.formatDateLocalized(context, startWeek, 22)
            } else {
                weekValues[i] = DateUtils2.formatDateLocalized(context, startWeek, 23)
            }

            yearKeys[i] = DateUtils2.formatDate(startYear, 3)
            if (AppUtils.isChineseLocale(context)) {
                monthValues[i] = DateUtils2.formatDate(startMonth, 8)
            } else {
                monthValues[i] = DateUtils2.formatDate(startMonth, 13)
            }

            // End dates are clones, so moving them leaves the running start calendars alone. A
            // week ends six days after it starts, and a month or year ends one day before the next
            // one starts, such as the last day of the month.
            val weekEnd = startWeek.clone() as Calendar
            val monthEnd = startMonth.clone() as Calendar
            val yearEnd = startYear.clone() as Calendar

            weekEnd.add(Calendar.DATE, 6)
            monthEnd.add(Calendar.MONTH, 1)
            monthEnd.add(Calendar.DATE, -1)
            yearEnd.add(Calendar.YEAR, 1)
            yearEnd.add(Calendar.DATE, -1)

            // The plan sets each chart's row count. A daily plan of P gives P, 7P and 30P; a
            // weekly plan of P gives P/7 (integer division), P and 4P. For example, daily 60 gives
            // 60, 420 and 1800, and weekly 300 gives 42, 300 and 1200. The year chart's row count
            // is never set, and without an entryId or a plan none of them is.
            val entryQuery = realm.where(RealmEntry::class.java)
            if (entryId != null) {
                entryQuery.equalTo("id", entryId)
                val entry = entryQuery.findFirst() as RealmEntry?
                if (entry != null && entry.planningMinutes != 0) {
                    if (entry.planningType == 1) {
                        dayChart.rowCount = entry.planningMinutes
                        weekChart.rowCount = entry.planningMinutes * 7
                        monthChart.rowCount = entry.planningMinutes * 30
                    } else if (entry.planningType == 2) {
                        dayChart.rowCount = entry.planningMinutes / 7
                        weekChart.rowCount = entry.planningMinutes
                        monthChart.rowCount = entry.planningMinutes * 4
                    }
                }
            }

            // The day range passes the same calendar as start and end, so it covers a single day.
            val dayData = AppUtils2.getRecordsForRange(context, entryId, startDay, startDay, realm)
            val weekData = AppUtils2.getRecordsForRange(context, entryId, startWeek, weekEnd, realm)
            val monthData = AppUtils2.getRecordsForRange(context, entryId, startMonth, monthEnd, realm)
            val yearData = AppUtils2.getRecordsForRange(context, entryId, startYear, yearEnd, realm)

            // Calling add(i, ...) at index i appends here, because every list grows by one on each
            // pass.
            dayRows.add(i, dayData)
            weekRows.add(i, weekData)
            monthRows.add(i, monthData)
            yearRows.add(i, yearData)

            startDay.add(Calendar.DAY_OF_YEAR, 1)
            startWeek.add(Calendar.DATE, 7)
            startMonth.add(Calendar.MONTH, 1)
            startYear.add(Calendar.YEAR, 1)
        }

        // On the JVM, arrays of String? and String are both String[], so these unchecked casts
        // succeed. The loop fills every slot of the day, week and month arrays.
        dayChart.keys = dayKeys as Array<String>
        dayChart.values = dayValues as Array<String>
        weekChart.keys = weekKeys as Array<String>
        weekChart.values = weekValues as Array<String>
        monthChart.keys = monthKeys as Array<String>
        monthChart.values = monthValues as Array<String>

        dayChart.loadRows(dayRows)
        weekChart.loadRows(weekRows)
        monthChart.loadRows(monthRows)

        // The result is always ordered day, week, month, year, at indices 0 to 3.
        result.add(dayChart)
        result.add(weekChart)
        result.add(monthChart)

        yearChart.keys = yearKeys as Array<String>
        yearChart.values = yearValues as Array<String>
        yearChart.loadRows(yearRows)
        result.add(yearChart)

        return result
    }

    /** Counts distinct same-day groups of records for the given [entryId] and its sub-entries. */
    @JvmStatic
    fun countRecordsForEntry(realm: Realm, entryId: String?): Int {
        val entryIds = ArrayList<String?>()
        // With a null entryId the id array stays empty. Otherwise it holds the entry followed by
        // the entries returned by getSubEntries.
        if (entryId != null) {
            entryIds.add(entryId)
            for (subEntry in RealmEntry.getSubEntries(realm, entryId)) {
                entryIds.add(subEntry.id)
            }
        }
        return RealmRecord.getRecordsDistinct(null, realm, entryIds.toTypedArray(), FilterType.FILTER_DATE).size
    }

    /**
     * Returns the first colour of the theme gradient. gradientColors must not be null and must
     * hold at least one colour.
     */
    @JvmStatic
    fun getThemeColor(theme: EntryThemeModel): Int {
        return theme.gradientColors!![0]
    }

    /** Returns the background color registered under [colorHex], or a default orange. */
    @JvmStatic
    fun getBackgroundColor(context: Context, colorHex: String): Int {
        // The map gives a hex string without the leading '#', which is added before parsing. A
        // stored value that is not a valid colour makes parseColor throw IllegalArgumentException.
        val hex = getIconMeta(context).bgColor[colorHex]
        return if (hex != null) {
            Color.parseColor("#$hex")
        } else {
            Color.rgb(255, 136, 104)
        }
    }

    /** Returns the second color from the icon's gradient pair, or 0 if unavailable. */
    @JvmStatic
    fun getIconColor(iconId: Int, context: Context): Int {
        val config = getIconMeta(context) ?: return 0
        // Element 1 of the pair is the colour that getIconGradientColors places first, which is
        // the bottom of the gradient in createIconDrawable.
        val colorPair = config.icoGradientColor[padIconId(normalizeIconId(iconId, context))]
        return if (colorPair != null) getBackgroundColor(context, colorPair[1]) else 0
    }

    /** Returns an array of two [Int] colors from the icon's gradient pair. */
    @JvmStatic
    fun getIconGradientColors(iconId: Int, context: Context): IntArray {
        val config = getIconMeta(context)
            ?: return intArrayOf(0, 0)
        val colorPair = config.icoGradientColor[padIconId(normalizeIconId(iconId, context))]
        return if (colorPair != null) {
            // The pair is returned in swapped order, element 1 then element 0. With BOTTOM_TOP
            // orientation, the first colour is drawn at the bottom.
            intArrayOf(getBackgroundColor(context, colorPair[1]), getBackgroundColor(context, colorPair[0]))
        } else {
            intArrayOf(0, 0)
        }
    }

    /**
     * Parses the achievement localization JSON from assets once and keeps it on AppApplication. It
     * then looks name up in that table. It returns null when the table is not loaded yet and
     * context is null. The lookup itself dereferences context, so context must be non-null there.
     */
    @JvmStatic
    fun getLocalizedAchievementText(context: Context?, name: String?): String? {
        if (AppApplication.achievementLocalization == null) {
            if (context == null) return null
            AppApplication.achievementLocalization = Gson().fromJson(readAssetText(context, "Config/achievement_localized.json"),
                AchievementLocalization::class.java)
        }
        // A null name matches no key.
        return AppApplication.achievementLocalization!!.get(context!!, name ?: return null)
    }

    /**
     * Maps a stored achievement id to a new achievement object. Matching is exact and
     * case-sensitive, and a null or unknown id gives null. This factory and
     * createAchievementByIndex build the same 19 classes.
     */
    @JvmStatic
    fun createAchievementByName(context: Context, achievementId: String?): BaseAchievement? {
        if (achievementId == null) return null
        return when (achievementId) {
            "AllDays" -> AchievementAllDays(context)
            "iMuseum" -> AchievementImsm(context)
            "AppNotUsingDays" -> AchievementNotUsingDays(context)
            "UseTimer" -> AchievementUseTimer(context)
            "ShareCount" -> AchievementShareCount(context)
            "NumberOfRecords" -> AchievementAddRecord(context)
            "EntryHours" -> AchievementEntryHours(context)
            "iDaily" -> AchievementIDaily(context)
            "iMoney" -> AchievementIMoney(context)
            "MidnightSnack" -> AchievementMidNight(context)
            "myWeather" -> AchievementMyWeather(context)
            "TimeTraveller" -> AchievementTimeTraveller(context)
            "AllHours" -> AchievementAllHours(context)
            "Daysmatter" -> AchievementDaysmatter(context)
            "EntryDays" -> AchievementEntryDays(context)
            "AppUsingDays" -> AchievementUsingDays(context)
            "NumberOfEntries" -> AchievementEntryNumbers(context)
            "EntryPeroidHours" -> AchievementEntryPeriodHours(context)
            "3EntriesHours" -> Achievement3EntriesHours(context)
            else -> null
        }
    }

    /**
     * The index sets the display order used by buildAchievementItems, which walks 0 through 18.
     * Any other index gives null.
     */
    @JvmStatic
    fun createAchievementByIndex(index: Int, context: Context): BaseAchievement? {
        return when (index) {
            0 -> AchievementEntryHours(context)
            1 -> AchievementAllHours(context)
            2 -> AchievementEntryDays(context)
            3 -> AchievementAllDays(context)
            4 -> AchievementEntryPeriodHours(context)
            5 -> AchievementEntryNumbers(context)
            6 -> Achievement3EntriesHours(context)
            7 -> AchievementUsingDays(context)
            8 -> AchievementNotUsingDays(context)
            9 -> AchievementShareCount(context)
            10 -> AchievementDaysmatter(context)
            11 -> AchievementIDaily(context)
            12 -> AchievementIMoney(context)
            13 -> AchievementImsm(context)
            14 -> AchievementMyWeather(context)
            15 -> AchievementUseTimer(context)
            16 -> AchievementMidNight(context)
            17 -> AchievementTimeTraveller(context)
            18 -> AchievementAddRecord(context)
            else -> null
        }
    }

    /**
     * Turns a stored achievement into a popup page model, or returns null when its id maps to no
     * achievement class. The icon, hint and summary come from the achievement for the stored
     * value. The tip is the unlocked-at text followed by the stored timestamp, with the date
     * format chosen by whether the locale is Chinese.
     */
    @JvmStatic
    fun buildArchivedAchievementModel(context: Context, realmAchievement: RealmArchivedAchievement): DataDisplayModel? {
        val achievement = createAchievementByName(context, realmAchievement.achievementId) ?: return null
        val model = DataDisplayModel()

        // Entry-bound achievements read their entry from a Realm this method opens itself. If the
        // entry no longer exists, the paused flag, title, subtitle and icon are left unset, but
        // the model is still returned.
        if (achievement.isNeedEntry()) {
            val realm = Realm.getDefaultInstance()
            val entry = RealmEntry.getModelById(realm, realmAchievement.entryId)
            realm.close()

            if (entry != null) {
                // The subtitle is the "since" text followed by the entry's start date.
                model.setPaused(true)
                model.setTitle(entry.title)

                val calendar = Calendar.getInstance()
                calendar.setTimeInMillis(entry.startTime)

                if (AppUtils.isChineseLocale(context)) {
                    model.setSubTitle(context.getString(R.string.since2) + DateUtils2.formatDate(calendar, 10))
                } else {
                    model.setSubTitle(context.getString(R.string.since2) + DateUtils2.formatDate(calendar, 12))
                }
                model.setIconId(entry.iconId)
            }
        } else {
            // Achievements that need no entry are marked as not paused, and they get no title or
            // subtitle.
            model.setPaused(false)
        }

        model.setIconUri(achievement.getIconHdWithValue(realmAchievement.value))
        model.setHint(achievement.getTitleWithValue(realmAchievement.value))
        model.setSummary(achievement.getDescriptionWithValue(realmAchievement.value))

        val timestamp = Calendar.getInstance()
        timestamp.setTimeInMillis(realmAchievement.timeStamp)

        if (AppUtils.isChineseLocale(context)) {
            model.setTip(context.getString(R.string.unlocked_at2) + DateUtils2.formatDate(timestamp, 10))
        } else {
            model.setTip(context.getString(R.string.unlocked_at2) + DateUtils2.formatDate(timestamp, 12))
        }
        return model
    }

    @JvmStatic
    fun buildIconAssetPath(paddedIconId: String?): String {
        return "asset:///EntryIcon/ea_$paddedIconId.png"
    }

    /** Generates a random UUID string. */
    @JvmStatic
    fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }

    /** Returns the [IconMetaModel] parsed from the assets JSON, loading it lazily. */
    @JvmStatic
    fun getIconMeta(context: Context): IconMetaModel {
        // Every icon and colour helper reaches the table through this method. The JSON is
        // therefore parsed on first use and reused while AppApplication.iconMeta stays set.
        if (AppApplication.iconMeta == null) {
            AppApplication.iconMeta = Gson().fromJson(readAssetText(context, "Config/entry_icon_background_v3.json"), IconMetaModel::class.java)
        }
        return AppApplication.iconMeta!!
    }

    /**
     * Sums the minutes of [records] per entry and returns one [BarSegment] per
     * entry, colored by the entry's theme or icon.
     */
    @JvmStatic
    fun getEntryMinuteSlices(context: Context, realm: Realm, records: AbstractList<*>): Array<BarSegment?> {
        // Minutes are summed per entry id, and records with no entry id are skipped. For example,
        // (A, 30), (B, 15) and (A, 45) give A = 75 and B = 15, which makes two segments.
        val minuteMap = HashMap<String, Int>()
        for (record in records) {
            val r = record as RealmRecord
            if (r.entryId == null) continue
            var total = minuteMap[r.entryId]
            if (total == null) total = 0
            minuteMap[r.entryId] = total + r.minute
        }
        // The array has one slot per distinct id, filled in HashMap iteration order rather than
        // record order. If an id has no stored entry, its slot stays null, because the index still
        // moves on.
        val slices = arrayOfNulls<BarSegment>(minuteMap.size)
        var index = 0
        for (entry in minuteMap.entries) {
            val model = RealmEntry.getModelById(realm, entry.key)
            if (model != null) {
                var color = getIconColor(model.iconId, context)
                // A theme colour, when the entry has a theme, replaces the icon colour.
                if (model.getThemeModel() != null) color =
                    getThemeColor(model.getThemeModel()!!)
                slices[index] = BarSegment(color, entry.value)
            }
            index++
        }
        return slices
    }

    /** Loads, normalizes, and returns the icon bitmap for the given [iconId], or null. */
    @JvmStatic
    fun loadIconBitmap(iconId: Int, context: Context): Bitmap? {
        return decodeAssetBitmap(context, getIconPath(padIconId(normalizeIconId(iconId, context))))
    }

    /**
     * Reads and decodes an image from assets. A missing or unreadable asset is logged and gives
     * null, and decodeStream also gives null for data it cannot decode.
     */
    @JvmStatic
    fun decodeAssetBitmap(context: Context, path: String): Bitmap? {
        try {
            val inputStream = context.assets.open(path)
            val bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
            return bitmap
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Opens a date picker set to the shared calendar's current date, with the maximum date set to
     * now so future days cannot be chosen.
     */
    class DateClickListener(private val context: Context, private val calendar: Calendar, private val textView: TextView) : View.OnClickListener {
        override fun onClick(v: View?) {
            val listener = DateSetListener()
            val datePickerDialog = DatePickerDialog(context, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE))
            datePickerDialog.datePicker.setMaxDate(System.currentTimeMillis())
            datePickerDialog.show()
        }

        /**
         * Being an inner class gives this listener access to the outer calendar and label. It
         * writes the picked year, month and day into that same Calendar and leaves the time of day
         * unchanged.
         */
        inner class DateSetListener : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                calendar.set(Calendar.YEAR, year)
                // DatePicker and Calendar both count months from 0, so the month is passed through
                // unchanged.
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DATE, dayOfMonth)
                textView.setText(DateUtils2.formatDate(calendar, 9))
            }
        }
    }

    /** Returns a [CSAppStateInfoModel] describing the current app / sync state. */
    @JvmStatic
    fun buildAppStateInfo(context: Context): CSAppStateInfoModel {
        // The user counts as logged in whenever a "user" string exists in the cloud-user
        // preferences. Its content is not checked.
        val userJson = context.applicationContext.getSharedPreferences("PREFERENCE_NAME_CLOUD_USER", Context.MODE_PRIVATE).getString("user", null)
        val isLoggedIn = userJson != null

        return CSAppStateInfoModel.generateModel(isLoggedIn,
            NetworkUtils.getNetworkState(context.applicationContext as Application),
            AppApplication.appStateValue, Locale.getDefault(), null)
    }

    /**
     * Deletes the entry [entryId] with its records, archived achievements,
     * reminds, relations and timer data, queues the deletions for sync and
     * refreshes the widgets.
     */
    @JvmStatic
    fun deleteEntryData(context: Context, realm: Realm, entryId: String?) {
        // Every query is built before the transaction starts. The RealmResults are live, so the
        // deletes below act on whatever matches at that moment.
        val recordQuery = realm.where(RealmRecord::class.java)
        recordQuery.equalTo("entryId", entryId)
        val records = recordQuery.findAll()

        val entryQuery = realm.where(RealmEntry::class.java)
        entryQuery.equalTo("id", entryId)
        val entries = entryQuery.findAll()

        val achievementQuery = realm.where(RealmArchivedAchievement::class.java)
        achievementQuery.equalTo("entryId", entryId)
        val achievements = achievementQuery.findAll()

        val remindQuery = realm.where(RealmRemind::class.java)
        remindQuery.equalTo("entryId", entryId)
        val reminds = remindQuery.findAll()

        val timerQuery = realm.where(RealmTimerData::class.java)
        // Timer data is matched on its id field against the entry id.
        timerQuery.equalTo("id", entryId)
        val timerData = timerQuery.findFirst() as RealmTimerData?
        val mainRelations = RealmEntriesRelation.getModelsByMainId(realm, entryId)
        val subRelations = RealmEntriesRelation.getModelsBySubId(realm, entryId)

        // All deletions happen in one transaction, so the entry and its related data are removed
        // together when it commits.
        realm.beginTransaction()
        val syncItems = ArrayList<Any>()

        if (records.size > 0) {
            // Each group is copied out with copyFromRealm before it is deleted. Deleted managed
            // objects become invalid, and the unmanaged copies keep their fields for sync.
            syncItems.addAll(realm.copyFromRealm(records))
            records.deleteAllFromRealm()
        }
        if (entries.size > 0) {
            syncItems.addAll(realm.copyFromRealm(entries))
            entries.deleteAllFromRealm()
        }
        if (achievements.size > 0) {
            syncItems.addAll(realm.copyFromRealm(achievements))
            achievements.deleteAllFromRealm()
        }
        if (reminds.size > 0) {
            syncItems.addAll(realm.copyFromRealm(reminds))
            reminds.deleteAllFromRealm()
        }
        if (mainRelations != null && mainRelations.size > 0) {
            syncItems.addAll(realm.copyFromRealm(mainRelations))
            mainRelations.deleteAllFromRealm()
        }
        if (subRelations != null && subRelations.size > 0) {
            syncItems.addAll(realm.copyFromRealm(subRelations))
            subRelations.deleteAllFromRealm()
        }

        // The sync batch is queued with DELETE inside the transaction, before the commit. Timer
        // data is not part of the batch.
        CloudSyncManager.SingletonHolder.INSTANCE.syncModels(context, realm, syncItems, "DELETE")

        if (timerData != null) {
            // Timer data is deleted locally only.
            timerData.deleteFromRealm()
        }

        realm.commitTransaction()
        // Widgets are refreshed only after the commit, so they read the data with the entry
        // already gone.
        SingleWidgetProvider.WidgetRenderer.updateAllWidgets(context)
        AbstractWidgetProvider.WidgetHelper.refreshWidgetList(context)
        FocusWidgetProvider.WidgetRenderer.updateAllWidgets(context)

        // When no active entries remain, every list widget instance is updated one by one through
        // AbstractWidgetProvider.
        if (RealmEntry.getAllActiveModels(realm).size == 0) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val widgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, WidgetList::class.java))
            for (id in widgetIds) {
                AbstractWidgetProvider.WidgetHelper.updateWidget(context, appWidgetManager, id)
            }
        }
    }

    /**
     * Builds achievement display items. When [showAll] is false only the
     * archived ([RealmArchivedAchievement]) achievements are listed; otherwise
     * every achievement type is listed with all its levels, folded to four
     * unless its name is in [exceptList].
     */
    @JvmStatic
    fun buildAchievementItems(context: Context, realm: Realm, showAll: Boolean, exceptList: ArrayList<String>?, isTodayTab: Boolean): ArrayList<Any> {
        val items = ArrayList<Any>()

        if (!showAll) {
            // In this branch, each archived achievement becomes one item, counted by its name and
            // value. Unknown ids and items without a title are skipped, and only here is
            // isTodayTab passed on.
            val achievements = RealmArchivedAchievement.getArchivedAchievementModels(realm)
            for (achievement in achievements) {
                val realmAch = achievement as RealmArchivedAchievement
                val baseAch = createAchievementByName(context, realmAch.achievementId)
                val value = realmAch.value
                var item: AchievementItemModel? = null

                if (baseAch != null) {
                    val count = RealmArchivedAchievement.getArchivedAchievementCountByValue(realm, baseAch.name, value)
                    item = AchievementItemModel(context, baseAch, value, count, isTodayTab)
                }

                if (item != null) {
                    if (item.title == null) continue
                    items.add(item)
                }
            }
            return items
        }

        // The range 0–18 covers every index that createAchievementByIndex knows, so this walks all
        // achievement types in that order.
        for (index in 0..18) {
            val achievement = createAchievementByIndex(index, context)
            if (achievement == null) continue

            val valueCount = achievement.values.size
            // A foldable achievement that is not named in exceptList shows only its first four
            // values, followed by an unfold row. For example, a foldable one with 10 values shows
            // 4 items and the row, and once its name is in exceptList it shows all 10 with no row.
            // A folded achievement must have at least four values.
            val isNeed = achievement.isNeedFold && (exceptList == null || !exceptList.contains(achievement.name))
            val itemCount = if (isNeed) 4 else valueCount

            for (i in 0 until itemCount) {
                // Each value is cast to Int. The count of archived copies for that name and value
                // is then passed into the item.
                val value = achievement.values[i] as Int
                val count = RealmArchivedAchievement.getArchivedAchievementCountByValue(realm, achievement.name, value)
                val item = AchievementItemModel(context, achievement, value, count, false)

                if (item.title != null) {
                    items.add(item)
                }
            }

            if (isNeed) {
                // The unfold row gets a click listener bound to this achievement.
                items.add(AchievementUnFoldModel(IndexedClickListener(8, achievement)))
            }

            // A separator row follows when the achievement asks for one.
            if (achievement.isNeedLine) {
                items.add(AchievementLineModel())
            }
        }

        return items
    }

    /**
     * Builds a list of [DataDisplayModel] objects for the timeline record view
     * of [entryId]. Records are grouped by month with a header row between months.
     */
    @JvmStatic
    fun buildRecordList(context: Context, realm: Realm, entryId: String?): ArrayList<DataDisplayModel> {
        val items = ArrayList<DataDisplayModel>()
        // The records include those of the entry's sub-entries, sorted with RecordSortComparator
        // in mode 0 before grouping.
        val records = RealmRecord.getAllRecordsByEntryIdWithSubEntry(realm, entryId)

        Collections.sort(records, RecordSortComparator(0))

        var previousCalendar: Calendar? = null

        for (record in records) {
            if (record != null) {
                if (record.entryId == null) continue
            }

            val model = DataDisplayModel()
            val query = realm.where(RealmEntry::class.java)
            query.equalTo("id", record.entryId)
            // The result is cast to a non-null RealmEntry, so every record's entryId has to match
            // a stored entry.
            val entry = query.findFirst() as RealmEntry

            model.setViewType(2)
            model.setRecordId(record.id)
            model.setIconId(entry.iconId)

            if (entry.title != null) model.setTitle(entry.title)

            // formatMinutesLabel returns a pair. The first part is styled below, and the second is
            // appended without styling.
            val labels = AppUtils.formatMinutesLabel(record.minute, context)
            val primary = labels.first as String
            val secondary = labels.second as String
            val spannable = SpannableStringBuilder(primary)

            // Size 19 is in dip because the second
            // argument is true. Only the primary part is styled; the appended secondary text keeps
            // the default style.
            spannable.setSpan(AbsoluteSizeSpan(19, true), 0, primary.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The dark-gray colour is applied to the same span as the size, so both cover only the
            // primary text.
            spannable.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.gray_dark)), 0, primary.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.append(secondary)

            model.setSubTitle(spannable)
            model.setHasStep(record.isFocus())
            model.setRecordTimestamp(record.timeStamp)
            model.setMoodType(record.getMoodType())
            model.setMoodWord(record.getMoodWord())
            model.setIconUri(entry.getIconIdString(context))
            model.setMinutes(record.minute)

            // For focus records, the timeLineId list must not be null. The start time is taken
            // from the first timeline only.
            if (record.isFocus() && record.timeLineId!!.size > 0) {
                val timelineId = record.timeLineId!![0]
                if (timelineId != null) {
                    val timelineQuery = realm.where(RealmRecordTimeline::class.java)
                    timelineQuery.equalTo("id", timelineId)
                    val timeline = timelineQuery.findFirst() as RealmRecordTimeline?
                    if (timeline != null) {
                        model.setStartTimestamp(timeline.startTimestamp)
                    }
                }
            }

            // The day grouping comes from recordTimeStamp, not the timeStamp set above. It is
            // cleared to the start of the day so records from the same day compare equal.
            val recordCalendar = Calendar.getInstance()
            recordCalendar.setTimeInMillis(record.recordTimeStamp)
            DateUtils2.clearTime(recordCalendar)

            model.setDays(DateUtils2.formatDate(recordCalendar, 5))

            if (AppUtils.isChineseLocale(context)) {
                model.setTip(DateUtils2.getDayLabel(context, recordCalendar))
            } else {
                model.setTip(DateUtils2.getWeekdayName(recordCalendar.get(Calendar.DAY_OF_WEEK), context))
            }

            // Calendar.equals compares the instant and the calendar settings, so later records on
            // the same cleared day get no line and leave previousCalendar unchanged. A month
            // header is added whenever the month or year differs from the previous day group. For
            // example, two records on one day followed by one on another day of the same month
            // give: header, line, no line, line.
            if (recordCalendar != previousCalendar) {
                if (previousCalendar == null || recordCalendar.get(Calendar.MONTH) != previousCalendar.get(Calendar.MONTH) ||
                    recordCalendar.get(Calendar.YEAR) != previousCalendar.get(Calendar.YEAR)) {
                    val header = DataDisplayModel()
                    header.setViewType(1)

                    if (AppUtils.isChineseLocale(context)) {
                        header.setTitle(DateUtils2.formatDate(recordCalendar, 0))
                    } else {
                        header.setTitle(DateUtils2.formatDate(recordCalendar, 11))
                    }
                    items.add(header)
                }
                model.setHasLine(true)
                previousCalendar = recordCalendar
            }
            items.add(model)
        }

        return items
    }
}
