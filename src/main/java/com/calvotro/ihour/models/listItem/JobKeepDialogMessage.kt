/*
 * Builds the trace line that reports how many more milliseconds the loading dialog stays up after
 * a background job has finished.
 */
package com.calvotro.ihour.models.listItem

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda as LambdaBase

class JobKeepDialogMessage constructor(

    private val restDialogDisplayMills: Long

) : LambdaBase<String>(0), Function0<String> {

    override fun invoke(): String {
        return "bg | job finish keep dialog showing for another ${restDialogDisplayMills}ms"
    }

}
