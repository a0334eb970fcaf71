/*
 * Runs off the main thread to decide whether a loading popup should appear for a pending Future,
 * then posts the popup's creation to the main executor. All state is shared with the caller
 * through Ref and DialogHolder cells. startTime is written here and read on dismiss. popupRef and
 * shownFlag record that the popup is up, and cancelFlag records whether the user closed it early.
 * Dismissing the popup cancels the job and any Future held in dialogRef.
 */
package com.calvotro.ihour

import kotlin.jvm.internal.Ref.BooleanRef as BoolRef
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import java.util.concurrent.Future
import kotlin.jvm.internal.Ref.LongRef

class DialogDelayJob(
    val startTime: LongRef,
    val job: Future<*>,
    val handler: ExecutorHub.MainExecutor,
    val popupRef: DialogHolder<Any?>,
    val activity: Activity,
    val shownFlag: BoolRef,
    val popContainer: View,
    val cancelFlag: BoolRef,
    val canceledMsg: String?,
    val dialogRef: DialogHolder<Any?>,
    val anchorView: View,
) :Runnable{
    override fun run() {
        DateUtils2.logDebug("CSJobExecutor") { "bg | dialogDelayJob start" }
        Thread.sleep(0)
        DateUtils2.logDebug("CSJobExecutor") { "bg | dialogDelayJob delayed 0ms" }
        // Stamped before the popup is posted, because the dismiss listener measures elapsed time
        // from this value.
        startTime.element =
            System.currentTimeMillis()

        // A job that has already finished needs no popup, so nothing is posted.
        if (job.isDone) {
            DateUtils2.logDebug("CSJobExecutor") { "bg | job already done, do not show dialog" }
        } else {
            handler.execute(Runnable {
                // A value already in popupRef means the job's finish has run, so no popup is needed.
                if (popupRef.value != null) return@Runnable
                val popup = LoadingDialog(activity)
                popup.setContentView(popContainer)
                popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                popup.setTouchable(true)
                popup.setFocusable(true)
                popup.setOutsideTouchable(false)
                popup.setOnDismissListener { // cancel the pending work when the dialog is dismissed
                    val delayedMills =
                        3000L
                    val currentTime = System.currentTimeMillis()
                    val delay =
                        delayedMills - (currentTime - startTime.element)
                    // True only for a dismiss within 3000 ms of startTime. Started at 1000 and
                    // dismissed at 2500 gives 1500, which counts as a manual cancel. Dismissed at
                    // 4500 gives -500, which does not count.
                    cancelFlag.element = delay > 0

                    val message = {
                        "main | dialog dismiss, isManualCanceled: " + cancelFlag.element
                    }
                    if (DateUtils2.isDebug) {
                        message()
                    }
                    if (cancelFlag.element) {
                        if (canceledMsg != null) {
                            Toast.makeText(
                                activity,
                                canceledMsg,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    shownFlag.element = false
                    // Cancels with interruption whether or not the dismiss counted as manual.
                    job.cancel(true)
                    val dialog = dialogRef.value as Future<*>?
                    dialog?.cancel(true)
                }
                popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0)
                popupRef.value = popup
                shownFlag.element = true
            })
        }
    }

}
