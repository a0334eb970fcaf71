package com.calvotro.ihour

import kotlin.Unit
import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.content.Context
import android.view.View
import com.calvotro.ihour.models.AmbientSound
import com.calvotro.ihour.models.EntryThemeModel
import com.calvotro.ihour.models.MusicStatus
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.models.RealmRecord
import com.calvotro.ihour.models.listItem.MonsterStatusModel
import com.calvotro.ihour.models.listItem.SubEntryModel
import com.calvotro.ihour.ui.views.CalendarSelectorView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.realm.Realm
import java.util.Calendar

/** Shared callback; [kind] selects which action runs on [receiver] with the [captured] value. */
class DispatchHandler(val receiver: Any, val kind: Int, val captured: Any?) : Function1<Any?, Any?> {
    /**
     * Each kind casts receiver, arg and captured to fixed types, so a mismatched pairing throws
     * ClassCastException. Kinds 0 to 5 return Unit; the others return the helper's result.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val status = arg as MusicStatus
            val controller = receiver as SoundController
            when (status) {
                // Only PLAY reads captured, which must be an AmbientSound.
                MusicStatus.PLAY -> AmbientPlayer.play(controller.context, captured as AmbientSound, true)
                MusicStatus.PAUSE -> AmbientPlayer.pause(true) {}
                MusicStatus.STOP -> AmbientPlayer.stop(true)
                MusicStatus.RESUME -> AmbientPlayer.resume(true) {}
            }
            Unit
        }
        1 -> {
            val view = arg as View
            val sheet = receiver as BaseSheetFragment
            val behavior = captured as BottomSheetBehavior<*>
            sheet.isDismissAllowed = false
            behavior.G(true)
            behavior.I(5)
            Unit
        }
        2 -> {
            val view = arg as View
            val selector = receiver as CalendarSelectorView
            val context = captured as Context
            // Start of the following period: the next week, or the calendar advanced by one unit of the field
            val calendar = if (selector.calendarField == Calendar.WEEK_OF_YEAR) {
                DateHelper.calendarOfWeek(
                    selector.calendar[Calendar.YEAR],
                    context,
                    DateHelper.weekOfYear(context, selector.calendar)
                )
            } else {
                (selector.calendar.clone() as Calendar).apply { add(selector.calendarField, 1) }
            }
            // use closes the Realm instance even if the query throws.
            Realm.getDefaultInstance().use {
                // selector.calendar stays unchanged until a record is found, because the other
                // branch advances a clone.
                val record = RealmRecord.getFirstRecordAfterDate(it, calendar, selector.calendarField)
                // With no later record, the selector keeps its date and the listener is not
                // called.
                if (record != null) {
                    selector.calendar[Calendar.YEAR] = record.year
                    // DAY_OF_YEAR is set after YEAR, so Calendar resolves the date from these two
                    // fields rather than stale month fields.
                    selector.calendar[Calendar.DAY_OF_YEAR] = record.dayOfYear
                    selector.onSelectedListener?.invoke(fieldOf(selector.calendarField), selector.calendar)
                    selector.updateTitle()
                }
            }
            Unit
        }
        3 -> {
            val context = receiver as Context
            val view = arg as View
            (context as? Activity)?.finish()
            // The request is posted whether or not the context was an Activity. A null entry gives
            // a null id.
            EventBus.getDefault().post(PrepareFragment.EntryRequest((captured as RealmEntry?)?.id, 0L, false, true))
            Unit
        }
        4 -> {
            val view = arg as View
            val themeSelector = receiver as ThemeSelector
            themeSelector.theme = captured as EntryThemeModel
            themeSelector.updateTheme()
            Unit
        }
        5 -> {
            val view = arg as View
            val adapter = receiver as WidgetSettingsAdapter
            val holder = captured as FocusEntryList.EntryItem
            adapter.onItemClick(holder.entry)
            Unit
        }
        6 -> {
            val view = arg as View
            MonsterStatusModel.ViewHolder.onStatusClick(receiver as MonsterViews, captured as MonsterStatusModel, view)
        }
        else -> {
            val info = captured as SubEntryModel.SubEntryInfo
            val view = arg as View
            SubEntryModel.ViewHolder.openEntryInfo(receiver as SubEntryModel.ViewHolder, info, view)
        }
    }
}
