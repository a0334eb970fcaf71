package com.calvotro.ihour

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import androidx.core.os.ConfigurationCompat
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** A scope for one screen: main-thread work under a supervisor job, cancelled with [cancelScope]. */
fun newScope(): CoroutineScope = MainScope()

/** Cancels the scope's job and with it every coroutine still running in it. */
fun cancelScope(scope: CoroutineScope) = scope.cancel()

/** Same as [cancelScope], called on the scope. */
@JvmName("cancelScopeOf")
fun CoroutineScope.cancelScope() = cancelScope(this)

/** Starts screen loads in a scope, and answers what the widgets and cards ask about the app. */
object CoroutineLauncher {

    /**
     * Starts block in scope at once and returns its job. [defaults] marks the arguments left at
     * their default, as in the callers' calls: bit 1 for context, so a null or default context
     * means the scope's own context.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, defaults: Int): Job {
        val extra = if (context == null || defaults and 1 != 0) EmptyCoroutineContext else context
        return scope.launch(extra, block = block)
    }

    /** Same as [launch]. */
    @JvmStatic
    fun r(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, defaults: Int): Job =
        launch(scope, context, block, defaults)

    /**
     * Whether this app's process is in the foreground, that is one of its screens is visible. The
     * app redraws its widgets itself then, so widget option changes need no redraw.
     */
    @JvmStatic
    fun isAppActive(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return false
        val pid = Process.myPid()
        return manager.runningAppProcesses?.any {
            it.pid == pid && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } == true
    }

    /** Same as [isAppActive]. */
    @JvmStatic
    fun isAppRunning(context: Context): Boolean = isAppActive(context)

    /** Same as [isAppActive]: a widget options change is not redrawn while the app is active. */
    @JvmStatic
    fun shouldSkipWidgetUpdate(context: Context): Boolean = isAppActive(context)

    /**
     * The total time of the pie items in hours with at most one decimal, rounded half up, in the
     * app's locale: 95 and 40 minutes give "2.3". With topLevelOnly, sub-entry items are left out.
     * Each counted item's percent becomes its share of that total, as the summary's pie grid shows it.
     */
    @JvmStatic
    fun formatSummary(context: Context, items: List<PieData>, topLevelOnly: Boolean): String {
        val counted = items.filter { !topLevelOnly || !it.isSubEntry }
        val minutes = counted.sumOf { it.minutes }
        counted.forEach { it.percent = if (minutes == 0) 0f else it.minutes * 100f / minutes }
        val format = DecimalFormat("#.#", DecimalFormatSymbols.getInstance(ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()))
        format.roundingMode = RoundingMode.HALF_UP
        return format.format(minutes / 60f)
    }
}
