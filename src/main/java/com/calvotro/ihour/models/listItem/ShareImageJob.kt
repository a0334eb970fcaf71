/*
 * Blocks its thread for dialogDelayMills, then decides whether a loading dialog should appear
 * while backgroundJob is still running. If the job has finished, it does nothing. If a dialog is
 * wanted, it posts a DialogDelayJob to the main executor and passes along the shared state.
 * Otherwise it only writes a log line. The LongRef and BooleanRef fields are shared holders, so
 * anything written to them here is seen by every other holder of the same references.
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

internal class ShareImageJob(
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
        Thread.sleep(dialogDelayMills)
        DateUtils2.log("CSJobExecutor") { "bg | dialogDelayJob delayed ${dialogDelayMills}ms" }
        // The timestamp is written before the isDone check, so it is updated even when no dialog
        // follows.
        dialogStartTimestamp.element = System.currentTimeMillis()
        if (backgroundJob.isDone) {
            DateUtils2.log("CSJobExecutor") { "bg | job already done, do not show dialog" }
        } else if (isNeedLoadingDialog) {
            mainExecutor.execute(
                DialogDelayJob(
                    dialogStartTimestamp, backgroundJob, mainExecutor, popWnd, context,
                    isShowingDialog, contentView, isManualCanceled, failureHintText,
                    dialogDelayJob, parentView
                )
            )
        } else {
            DateUtils2.log("CSJobExecutor") { ShareImageNotNeedDialog.invoke() }
        }
    }
}
