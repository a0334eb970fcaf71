package com.calvotro.ihour.models.listItem

import com.calvotro.ihour.LambdaBase
import com.calvotro.ihour.Function0

/**
 * Trace text for when the dialog stays up for restDialogDisplayMills more.
 */
class JobKeepDialogMessage constructor(

    private val restDialogDisplayMills: Long

) : LambdaBase<String>(0), Function0<String> {

    override fun invoke(): String {
        return "bg | job finish keep dialog showing for another ${restDialogDisplayMills}ms"
    }

}
