package com.calvotro.ihour.models.listItem

import com.calvotro.ihour.BoolRef
import com.calvotro.ihour.LambdaBase
import com.calvotro.ihour.Function0

/**
 * Trace text for the background finish; isShowingDialog is read at invoke time.
 */
class JobBgFinishMessage constructor(

    private val isSuccess: Boolean,
    private val isNeedLoadingDialog: Boolean,
    private val isShowingDialog: BoolRef

) : LambdaBase<String>(0), Function0<String> {

    override fun invoke(): String {
        return "bg | job finish success:$isSuccess, isNeedLoadingDialog:$isNeedLoadingDialog, isShowing:${isShowingDialog.value}"
    }

}
