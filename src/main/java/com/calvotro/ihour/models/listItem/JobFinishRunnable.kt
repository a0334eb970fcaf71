/*
 * Completes a background job by first building a JobFinishMessage trace, which is invoked only
 * when DateUtils2.isDebug is set. It then reads the shared isManualCanceled cell: when set,
 * onFinished gets null. Otherwise onFinished gets the value in the result holder, and the
 * LoadingDialog in popWnd is dismissed if it is showing.
 */
package com.calvotro.ihour.models.listItem

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref.BooleanRef as BoolRef
import com.calvotro.ihour.DateUtils2
import com.calvotro.ihour.DialogHolder
import com.calvotro.ihour.LoadingDialog

class JobFinishRunnable constructor(

    private val isManualCanceled: BoolRef,
    private val onFinished: ((Any?) -> Unit)?,
    private val result: DialogHolder<Any>,
    private val popWnd: DialogHolder<Any>,
    private val isSuccess: Boolean,
    private val dialogMinDisplayMills: Long

) : Runnable {

    override fun run() {
        val trail: Function0<String> = JobFinishMessage(isSuccess, dialogMinDisplayMills, isManualCanceled)
        // the trace message is only built in debug mode
        if (DateUtils2.isDebug) {
            trail.invoke()
        }

        // A manual cancel withholds the result and leaves the dialog untouched.
        if (isManualCanceled.element) {
            onFinished?.invoke(null)
        } else {
            onFinished?.invoke(result.value)
            (popWnd.value as LoadingDialog?)?.let { if (it.isShowing) it.dismiss() }
        }
    }

}
