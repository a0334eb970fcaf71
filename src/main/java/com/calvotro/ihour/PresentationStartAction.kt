/*
 * A no-argument callback holding a start info, a presentation item and a presenter, so that
 * UserStateForwarder.presentItem can be called with them later, when the callback is invoked.
 */
package com.calvotro.ihour

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda as LambdaBase
import com.calvotro.clover_app.models.presentaion.CSAppStartInfoModel
import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel

class PresentationStartAction(
    val startInfo: CSAppStartInfoModel,
    val presentationItem: CSPresentationItemModel,
    val presenter: UserStateForwarder
) : LambdaBase<Unit>(0), Function0<Unit> {

    override fun invoke() {
        UserStateForwarder.presentItem(startInfo, presentationItem, presenter)
    }
}
