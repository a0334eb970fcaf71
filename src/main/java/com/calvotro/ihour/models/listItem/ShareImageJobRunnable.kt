/*
 * Runs on a background thread and decides, after a fixed delay, whether a loading dialog should
 * appear for a pending job. It sleeps for dialogDelayMills and stamps the shared start time. It
 * then does one of three things: nothing when the job has already finished, posts a DialogDelayJob
 * carrying all the shared handles to the main executor when a dialog is wanted, or just logs that
 * no dialog is needed.
 */
package com.calvotro.ihour.models.listItem

import kotlin.jvm.internal.Ref.BooleanRef as BoolRef
import android.app.Activity
import android.view.View
import com.calvotro.ihour.DateUtils2
import com.calvotro.ihour.DialogHolder
import com.calvotro.ihour.ExecutorHub
import com.calvotro.ihour.DialogDelayJob
import kotlin.jvm.internal.Ref.LongRef
import java.util.concurrent.Future

/**
 * The LongRef and BoolRef fields are mutable holders passed on to DialogDelayJob, so values
 * written here are seen by that task.
 */
class ShareImageJobRunnable(
    private val dialogDelayMills: Long,
    private val dialogStartTimestamp: LongRef,
    private val backgroundJob: Future<*>,
    private val isNeedLoadingDialog: Boolean,
    private val mainExecutor: ExecutorHub.MainExecutor,
    private val popWnd: DialogHolder<Any?>,
    private val context: Activity,
    private val isShowingDialog: BoolRef,
    private val contentView: View,
    private val isManualCanceled: BoolRef,
    private val dialogMinDisplayMills: Long,
    private val failureHintText: String,
    private val dialogDelayJob: DialogHolder<Any?>,
    private val parentView: View
) : Runnable {

    override fun run() {
        DateUtils2.log("CSJobExecutor") { "bg | dialogDelayJob start" }
        // 先等待 dialogDelayMills 毫秒，再决定是否弹窗
        Thread.sleep(dialogDelayMills)
        DateUtils2.log("CSJobExecutor") { "bg | dialogDelayJob delayed ${dialogDelayMills}ms" }
        // Recorded after the sleep, not before. The same handle goes to the dialog task, whose
        // dismiss listener measures from it (dialogMinDisplayMills is not passed on).
        dialogStartTimestamp.element = System.currentTimeMillis()
        // The job state is checked only once, after the sleep. A job that finishes after this
        // check still gets a DialogDelayJob posted, and the job is handed over with it.
        if (backgroundJob.isDone) {
            // 任务已经结束
            DateUtils2.log("CSJobExecutor") { "bg | job already done, do not show dialog" }
        } else if (isNeedLoadingDialog) {
            // 没有结束，需要弹窗
            mainExecutor.execute(
                DialogDelayJob(
                    dialogStartTimestamp,
                    backgroundJob,
                    mainExecutor,
                    popWnd,
                    context,
                    isShowingDialog,
                    contentView,
                    isManualCanceled,
                    failureHintText,
                    dialogDelayJob,
                    parentView
                )
            )
        } else {
            DateUtils2.log("CSJobExecutor") { NoDialogNeededMessage.invoke() }
        }
    }
}
