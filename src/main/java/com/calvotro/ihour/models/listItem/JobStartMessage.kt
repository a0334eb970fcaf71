package com.calvotro.ihour.models.listItem

import com.calvotro.ihour.LambdaBase
import com.calvotro.ihour.Function0

/**
 * Trace text for a background job starting; it captures nothing, so one instance serves.
 */
object JobStartMessage : LambdaBase<String>(0), Function0<String> {

    override fun invoke(): String {
        return "bg | job start"
    }

}
