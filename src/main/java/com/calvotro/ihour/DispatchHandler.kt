package com.calvotro.ihour

import kotlin.Unit
import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.content.Context
import android.view.View
import com.calvotro.ihour.models.RealmEntry

/**
 * Shared callback; [kind] selects which action runs on [receiver] with the [captured] value.
 * Kind 3 is the entry detail's focus button, kind 5 a row of the widget settings list.
 */
class DispatchHandler(val receiver: Any, val kind: Int, val captured: Any?) : Function1<Any?, Any?> {
    /**
     * Each kind casts receiver, arg and captured to fixed types, so a mismatched pairing throws
     * ClassCastException. Both kinds return Unit; any other kind throws.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        3 -> {
            val context = receiver as Context
            val view = arg as View
            (context as? Activity)?.finish()
            // The request is posted whether or not the context was an Activity. A null entry gives
            // a null id.
            EventBus.getDefault().post(PrepareFragment.EntryRequest((captured as RealmEntry?)?.id, 0L, false, true))
            Unit
        }
        5 -> {
            val view = arg as View
            val adapter = receiver as WidgetSettingsAdapter
            val holder = captured as FocusEntryList.EntryItem
            adapter.onItemClick(holder.entry)
            Unit
        }
        else -> throw IllegalArgumentException("Unknown dispatch kind $kind")
    }
}
