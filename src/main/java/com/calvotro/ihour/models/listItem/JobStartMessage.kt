/*
 * A stateless singleton that returns the fixed trace line marking the start of a background job.
 */
package com.calvotro.ihour.models.listItem

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda as LambdaBase

object JobStartMessage : LambdaBase<String>(0), Function0<String> {

    override fun invoke(): String {
        return "bg | job start"
    }

}
