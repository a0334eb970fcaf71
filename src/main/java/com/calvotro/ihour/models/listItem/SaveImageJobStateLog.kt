/*
 * Builds the background log line for a finished job. It reads the showing-dialog flag when
 * invoked, not when the object is created.
 */
package com.calvotro.ihour.models.listItem

import kotlin.jvm.internal.Ref.BooleanRef as BoolRef

class SaveImageJobStateLog(private val isSuccess: Boolean, private val isNeedLoadingDialog: Boolean, private val isShowingDialog: BoolRef) : () -> String {
    override fun invoke(): String {
        return "bg | job finish success:" + isSuccess + ", isNeedLoadingDialog:" + isNeedLoadingDialog + ", isShowing:" + isShowingDialog.element
    }
}
