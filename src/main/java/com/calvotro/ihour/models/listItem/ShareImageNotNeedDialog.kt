/*
 * Zero-argument function object that supplies the log message ShareImageJob writes when no loading
 * dialog is needed.
 */
package com.calvotro.ihour.models.listItem

import kotlin.jvm.internal.Lambda as LambdaBase

internal object ShareImageNotNeedDialog: LambdaBase<String>(0), kotlin.jvm.functions.Function0<String> {
    override fun invoke(): String {
        return "bg | not need show dialog"
    }
}
