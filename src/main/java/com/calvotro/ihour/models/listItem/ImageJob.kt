package com.calvotro.ihour.models.listItem

import android.app.Activity
import android.widget.Toast
import com.calvotro.ihour.DateUtils2
import com.calvotro.ihour.DialogHolder
import com.calvotro.ihour.ExecutorHub
import kotlin.jvm.internal.Ref.BooleanRef as BoolRef
import kotlin.jvm.internal.Ref.LongRef

/**
 * Background half of a save/share image job: runs work, stores its result in result, shows
 * failureHintText if it throws, keeps a shown loading dialog up for at least dialogMinDisplayMills
 * (measured from dialogStartTimestamp) and then hands the result to onFinished on mainExecutor
 * and dismisses the dialog. The dialog itself is shown by ShareImageJobRunnable.
 */
class ImageJob<T>(
    private val result: DialogHolder<Any?>,
    private val mainExecutor: ExecutorHub.MainExecutor,
    private val isNeedLoadingDialog: Boolean,
    private val dialogMinDisplayMills: Long,
    private val dialogStartTimestamp: LongRef,
    private val failureHintText: String?,
    private val context: Activity,
    private val isShowingDialog: BoolRef,
    private val isManualCanceled: BoolRef,
    private val onFinished: ((T?) -> Unit)?,
    private val popWnd: DialogHolder<Any?>,
    private val work: () -> T?
) : Runnable {

    override fun run() {
        DateUtils2.log("CSJobExecutor") { SaveImageJobStartLog.invoke() }
        try {
            result.value = work()
        } catch (e: Exception) {
            DateUtils2.log("CSJobExecutor") { "bg | job threw exception:" + DateUtils2.stackTraceString(e) }
            mainExecutor.execute {
                result.value = null
                if (failureHintText != null) {
                    Toast.makeText(context, failureHintText, Toast.LENGTH_SHORT).show()
                }
            }
        } finally {
            finish(result.value != null)
        }
    }

    /** Waits out the rest of the minimum dialog time, then delivers the result on the main executor. */
    private fun finish(isSuccess: Boolean) {
        DateUtils2.log("CSJobExecutor") { SaveImageJobStateLog(isSuccess, isNeedLoadingDialog, isShowingDialog).invoke() }
        @Suppress("UNCHECKED_CAST")
        val deliver: (Any?) -> Unit = { value -> onFinished?.invoke(value as T?) }
        if (isNeedLoadingDialog && isShowingDialog.element) {
            val rest = dialogMinDisplayMills - (System.currentTimeMillis() - dialogStartTimestamp.element)
            if (rest > 0L) {
                DateUtils2.log("CSJobExecutor") { JobKeepDialogMessage(rest).invoke() }
                Thread.sleep(rest)
            }
            mainExecutor.execute(
                SaveImageJobFinishRunnable(isManualCanceled, deliver, result, popWnd, isSuccess, dialogMinDisplayMills)
            )
        } else {
            mainExecutor.execute(SaveImageJobNotifyRunnable(deliver, result))
        }
    }
}
