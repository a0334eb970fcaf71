/*
 * Handles taps on the app's home-screen widgets. It reads the widget id and the tapped entry id
 * from the intent, loads that widget's saved info, and branches on the widget type. For types 0
 * and 1 it opens an entry-time screen for the entry with a bottom-slide animation. For type 2 it
 * maps the intent action to starting, resuming, pausing or finishing focus, calling FocusManager
 * and in some cases opening MainActivity. Intents that carry no entry id do nothing.
 */
package com.calvotro.ihour.ui.receiver

import android.app.ActivityOptions
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.calvotro.ihour.FocusManager
import com.calvotro.ihour.R
import com.calvotro.ihour.SingleWidgetProvider
import com.calvotro.ihour.ui.activity.MainActivity
import com.calvotro.ihour.ui.activity.WidgetAddEntryTimeActivity

class WidgetBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Falls back to INVALID_APPWIDGET_ID when the extra is missing, and loadWidgetInfo is
        // still called with that value.
        val mWidgetInfoId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        // WidgetRemoteViewService.getViewAt puts this extra on each card's fill-in intent; without
        // it the whole branch below is skipped.
        val entryId = intent.getStringExtra("EXTRA_ENTRY_ID")
        val action = intent.action

        val widgetInfo = SingleWidgetProvider.WidgetRenderer.loadWidgetInfo(mWidgetInfoId, context)
        if (entryId != null) {
            when (widgetInfo.type) {
                0, 1 -> {
                    val startTimer: Intent = Intent(context, WidgetAddEntryTimeActivity::class.java)
                    startTimer.putExtra("ARG_ENTRY_ID", entryId)
                    // NEW_TASK is required because a receiver's context is not an Activity; with
                    // MULTIPLE_TASK added, a new task is created even if one for this activity
                    // already exists.
                    startTimer.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                    startTimer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(startTimer, ActivityOptions.makeCustomAnimation(context, R.anim.bottom_in, R.anim.bottom_out).toBundle())
                }
                2 -> {
                    when (action) {
                        "ACTION_FOCUS_START" -> {
                            val focusState = FocusManager.focusStateLiveData.value
                            // A running session blocks a new start. The toast appears only when
                            // the running session belongs to a different entry, so tapping the
                            // entry already being focused on does nothing.
                            if (focusState != null && focusState.isRunning()) {
                                // Another entry is already being focused on
                                if (entryId != FocusManager.focusStateLiveData.value?.entryId) {
                                    Toast.makeText(context, R.string.tip_another_focus_is_running, Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                // Starts from widgetInfo.entryId rather than the tapped entryId,
                                // and requires the widget info to hold an entry id because of the
                                // !!.
                                FocusManager.startFocus(widgetInfo.entryId!!, widgetInfo.selectedInterval, widgetInfo.isCountUp, true)
                                FocusManager.onBackgroundChanged(true)
                                // When isDisablePhoneMode is true the app is brought forward after
                                // starting. The same check decides between opening MainActivity
                                // and resuming in place for ACTION_FOCUS_RESUME.
                                if (FocusManager.isDisablePhoneMode()) {
                                    val startFocus = Intent(context, MainActivity::class.java)
                                    startFocus.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    context.startActivity(startFocus)
                                }
                            }
                        }
                        "ACTION_FOCUS_RESUME" -> {
                            if (FocusManager.isDisablePhoneMode()) {
                                val startFocus = Intent(context, MainActivity::class.java)
                                startFocus.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context.startActivity(startFocus)
                            } else {
                                FocusManager.resumeFocus(true)
                            }
                        }
                        "ACTION_FOCUS_FINISH" -> {
                            // Finish does not call FocusManager here; it only opens MainActivity.
                            val startFocus = Intent(context, MainActivity::class.java)
                            startFocus.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(startFocus)
                        }
                        "ACTION_FOCUS_PAUSE" -> {
                            // Pausing happens in place, with no activity opened.
                            FocusManager.pauseFocus(true)
                        }
                    }
                }
            }
        }
    }
}
