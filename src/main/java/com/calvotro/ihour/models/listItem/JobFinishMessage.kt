/*
 * Builds the main-side trace line for a finished job; JobFinishRunnable invokes it only in debug
 * mode, and isManualCanceled is read at that call, so a later cancel still shows up.
 */
package com.calvotro.ihour.models.listItem

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda as LambdaBase
import kotlin.jvm.internal.Ref.BooleanRef as BoolRef

class JobFinishMessage constructor(

    private val isSuccess: Boolean, private val dialogMinDisplayMills: Long, private val isManualCanceled: BoolRef

) : LambdaBase<String>(0), Function0<String> {

    override fun invoke(): String {
        return "main | job finish success:$isSuccess, dismiss dialog after ${dialogMinDisplayMills}ms, isManualCanceled: ${isManualCanceled.element}"
    }

}
