/*
 * Builds the share bitmap off the main thread and hands it back through shared Ref holders that
 * the caller also reads. The result goes into result. If saving throws, a job posted to the main
 * executor clears the result and shows errorToast when one is given. The finally block pads the
 * run so the loading dialog stays up at least 1000 ms after startTime, then posts delivery to the
 * main executor. There the callback gets null if isManualCanceled is set; otherwise it gets the
 * result, and the dialog is dismissed if it is a showing LoadingDialog.
 */
package com.calvotro.ihour

import android.app.Activity
import android.widget.Toast
import com.calvotro.ihour.ui.activity.AnalystRecordActivity
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.LongRef
import kotlin.jvm.internal.Ref.ObjectRef

class AnalystRecordLoadTask(
    val result: ObjectRef<Any?>,
    val executor: ExecutorHub.MainExecutor,
    val startTime: LongRef,
    val errorToast: String?,
    val activity: Activity,
    val isShowing: BooleanRef,
    val isManualCanceled: BooleanRef,
    val callback: ResultCallback<Any?>,
    val dialog: ObjectRef<Any?>,
    val recordActivity: AnalystRecordActivity
) : Runnable {
    override fun run() {
        try {
            result.element = AnalystRecordActivity.saveShareBitmap(recordActivity)
        } catch (e: Exception) {
            val exceptionMessage = { "bg | job threw exception:" + DateUtils2.stackTraceString(e) }
            if (DateUtils2.isDebug) {
                exceptionMessage()
            }
            executor.execute {
                result.element = null
                if (errorToast != null) {
                    Toast.makeText(activity, errorToast, Toast.LENGTH_SHORT).show()
                }
            }
        } finally {
            val success = result.element != null
            val finishMessage = {
                "bg | job finish success:$success, " +
                        "isNeedLoadingDialog:true, " +
                        "isShowing:${isShowing.element}"
            }
            if (DateUtils2.isDebug) {
                finishMessage()
            }
            // Keep the loading dialog visible for at least one second in total.
            val timeRest = 1000L - (System.currentTimeMillis() - startTime.element)
            if (timeRest > 0L) {
                val keepMessage = { "bg | job finish keep dialog showing for another ${timeRest}ms" }
                if (DateUtils2.isDebug) {
                    keepMessage()
                }
                Thread.sleep(timeRest)
            }
            executor.execute {
                val dismissMessage = {
                    "main | job finish success:$success, " +
                            "dismiss dialog after 1000ms, " +
                            "isManualCanceled: ${isManualCanceled.element}"
                }
                if (DateUtils2.isDebug) {
                    dismissMessage()
                }
                // A manual cancel hands null to the callback and leaves the dialog untouched in
                // this branch.
                if (isManualCanceled.element) {
                    callback.onResult(null)
                } else {
                    callback.onResult(result.element)
                    val loadingDialog = dialog.element as LoadingDialog?
                    if (loadingDialog != null && loadingDialog.isShowing) {
                        loadingDialog.dismiss()
                    }
                }
            }
        }
    }
}
