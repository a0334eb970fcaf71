/*
 * Builds the log line for a finished save-image job on the main thread. It reads the cancel flag
 * when invoked, not when the object is created.
 */
package com.calvotro.ihour.models.listItem

import kotlin.jvm.internal.Ref.BooleanRef as BoolRef

class SaveImageJobFinishLog(private val isSuccess: Boolean, private val dialogMinDisplayMills: Long, private val isManualCanceled: BoolRef) : () -> String {
    override fun invoke(): String {
        return "main | job finish success:" + isSuccess + ", dismiss dialog after " + dialogMinDisplayMills + "ms, isManualCanceled: " + isManualCanceled.element
    }
}
