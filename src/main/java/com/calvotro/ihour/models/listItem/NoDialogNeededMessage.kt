/*
 * Supplies the fixed log text used when a finished delay finds that no loading dialog is wanted.
 */
package com.calvotro.ihour.models.listItem

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda as LambdaBase

object NoDialogNeededMessage : LambdaBase<String>(0), Function0<String> {
    override fun invoke(): String = "bg | not need show dialog"
}
