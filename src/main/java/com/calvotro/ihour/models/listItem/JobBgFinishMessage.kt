/*
 * Builds the background-side trace line for a finished job; the shared isShowingDialog flag is
 * read when invoke runs, not at construction, so the text shows its value at that moment.
 */
package com.calvotro.ihour.models.listItem

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda as LambdaBase
import kotlin.jvm.internal.Ref.BooleanRef as BoolRef

class JobBgFinishMessage constructor(

    private val isSuccess: Boolean,
    private val isNeedLoadingDialog: Boolean,
    private val isShowingDialog: BoolRef

) : LambdaBase<String>(0), Function0<String> {

    override fun invoke(): String {
        return "bg | job finish success:$isSuccess, isNeedLoadingDialog:$isNeedLoadingDialog, isShowing:${isShowingDialog.element}"
    }

}
