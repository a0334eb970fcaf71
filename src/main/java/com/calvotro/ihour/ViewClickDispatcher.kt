/*
 * Routes a click or selection to one screen according to caseIndex. Index 3 runs an achievement
 * share in the background with a loading popup, and 5 shows an upgrade window. Index 8 flips a
 * switch unless focus is running, 10 selects a widget entry, and every other index sets a widget
 * background color. Each branch casts target to its screen type and p1 to the value it expects.
 */
package com.calvotro.ihour

import kotlin.Unit
import kotlin.jvm.internal.Ref.BooleanRef as BoolRef
import kotlin.jvm.internal.Ref.LongRef
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calvotro.clover_app.R
import com.calvotro.ihour.InfoDialog as TipDialog
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.ui.activity.FocusAchievementActivity
import com.calvotro.ihour.ui.activity.GuideActivity
import com.calvotro.ihour.ui.activity.WidgetFocusConfigureActivity
import com.calvotro.ihour.ui.activity.WidgetSingleConfigureActivity

/**
 * One function object serving many click handlers. caseIndex picks the branch and fixes the types
 * expected for target and argument; a mismatch throws ClassCastException. The indexes built are 3,
 * 5, 8, 10 and 11.
 */
class ViewClickDispatcher(val caseIndex: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Every branch falls through to the final Unit.
        when(caseIndex){
            3->{
                val p1 = p1 as View
                val activity = target as FocusAchievementActivity
                val textLoading: String = activity.getString(R.string.cs_job_loading_hint)
                val textFailed: String = activity.getString(R.string.cs_job_loading_failed)
                val decorView: View = activity.getWindow().getDecorView()
                // The popup is inflated with no parent and its title is set to the loading hint;
                // it goes to DialogDelayJob together with the decor view.
                val inflate: View = LayoutInflater.from(activity).inflate(R.layout.cs_include_window_job, null as ViewGroup?)
                (inflate.findViewById(R.id.text_title) as TextView?)?.setText(textLoading)
                // These holders are shared by both submitted tasks, which exchange state through
                // them: the popup's start time, whether it shows, whether the user dismissed it.
                val decorResumedAfter = BoolRef()
                val decorCanResumeAfter = BoolRef()
                val jobState = LongRef()
                val resumedFuture = DialogHolder<Any?>()
                val pendingBeforeFuture = DialogHolder<Any?>()
                val dispatcher: ExecutorHub.Dispatcher = ExecutorHub.dispatcher()
                // LoadJobTask runs the share action on the executor, and its Future is handed to
                // DialogDelayJob, which is submitted second.
                val loadFuture = ExecutorHub.executor().submit(LoadJobTask(pendingBeforeFuture, dispatcher, jobState, textFailed, activity, decorResumedAfter, decorCanResumeAfter, resumedFuture) { FocusAchievementActivity.shareAchievement(activity) })
                val pendingAfterFuture = DialogHolder<Any?>()
                // The delay job receives pendingAfterFuture, which holds the job's own Future; the
                // holder is filled only after submit returns, so the job may see it empty at
                // first.
                pendingAfterFuture.value = ExecutorHub.executor().submit(DialogDelayJob(jobState, loadFuture, dispatcher, resumedFuture, activity, decorResumedAfter, inflate, decorCanResumeAfter, textFailed, pendingAfterFuture, decorView))
            }
            5->{
                val p1 = p1 as View
                val activity = target as GuideActivity
                UpgradePopupHelper.showUpgradeWindow(activity, p1)
            }
            8->{
                val p1 = p1 as View
                val fragment = target as FinishAudioSettingsFragment
                // beforeToggle runs on every click, even when the toggle is then refused.
                fragment.beforeToggle()
                val isFocus: Boolean = FocusManager.focusState.isRunning()
                val listener = fragment.listener
                // While focus is running, the switch stays as it is. Instead, any tip dialog that
                // is already open is replaced by a new DISABLE_PHONE_IS_FOCUSING one. If the host
                // has no activity, nothing happens.
                if (isFocus) {
                    val host = listener.outer
                    val activity = host.activity
                    if (activity != null) {
                        // Dismissing the previous dialog first keeps at most one tip from this
                        // host on screen.
                        host.tipDialog?.dismiss()
                        val dialog = TipDialog(activity, TipDialog.Type.DISABLE_PHONE_IS_FOCUSING, null) { }
                        host.tipDialog = dialog
                        dialog.show()
                    }
                } else {
                    val binding = fragment.binding
                    // The new state is the inverse of the current one, so an unchecked switch
                    // becomes checked; onToggled is called only after the switch has been set.
                    val checked = !fragment.binding.switchButton.isChecked
                    binding.switchButton.isChecked = checked
                    listener.onToggled()
                }
            }
            10->{
                val p1 = p1 as RealmEntry?
                val activity = target as WidgetFocusConfigureActivity
                // A null entry clears the selection, since both the widget info and the adapter
                // then get a null id.
                activity.widgetInfo.entryId = p1?.id
                activity.adapter.selectedEntryId = p1?.id
                // The whole list is redrawn so that both the old and the new selected rows update,
                // and then the preview is refreshed.
                activity.adapter.notifyDataSetChanged()
                activity.updatePreview()
            }
            else->{
                // Any index other than 3, 5, 8 and 10 lands here and is treated as a color.
                val p1 = p1 as Int
                val activity = target as WidgetSingleConfigureActivity
                // Only the stored color changes here; this branch does not refresh the preview.
                activity.widgetInfo.backgroundColor = p1
            }
        }
        return Unit
    }

}
