package com.calvotro.ihour

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.calvotro.ihour.ui.activity.AchievementActivity
import com.calvotro.ihour.ui.activity.EditEntryActivity
import com.calvotro.ihour.ui.activity.FocusAchievementActivity
import kotlin.jvm.internal.Ref.BooleanRef as BoolRef
import kotlin.jvm.internal.Ref.LongRef

/** Toolbar action buttons of several screens; [kind] selects the action run on [target]. */
class ActivityClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Share on the achievement screen: the share image is rendered by AchievementTask on
            // the background pool, with a loading popup if it takes a while.
            0 -> shareAchievements(target as AchievementActivity)
            // Done in add mode: the same save as the edit mode's done button.
            4 -> ClickActionHandler(2, target as EditEntryActivity).onClick(view)
            // Share on the focus achievement screen: the same job as its share text button.
            5 -> ViewClickDispatcher(3, target as FocusAchievementActivity).invoke(view)
            else -> throw IllegalStateException("Unknown click kind $kind")
        }
    }

    /**
     * Submits the share job and, next to it, the delay job that shows a spinner over the screen
     * while the share is still running; dismissing the spinner cancels the share. The two jobs
     * share the start time, flags and holders.
     */
    private fun shareAchievements(activity: AchievementActivity) {
        val spinner = FrameLayout(activity)
        spinner.addView(ProgressBar(activity), FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val result = DialogHolder<Any?>()
        val dialogHolder = DialogHolder<Any?>()
        val startTime = LongRef()
        val isShowing = BoolRef()
        val isCanceled = BoolRef()
        val mainExecutor = ExecutorHub.newJobHandle()
        val shareJob = ExecutorHub.executor().submit(AchievementTask(result, mainExecutor, startTime, null,
            activity, isShowing, isCanceled, dialogHolder, activity))
        // The delay job's own Future is stored after submit, so the popup's dismiss can cancel it.
        val delayJob = DialogHolder<Any?>()
        delayJob.value = ExecutorHub.executor().submit(DialogDelayJob(startTime, shareJob, mainExecutor, dialogHolder,
            activity, isShowing, spinner, isCanceled, null, delayJob, activity.window.decorView))
    }
}
