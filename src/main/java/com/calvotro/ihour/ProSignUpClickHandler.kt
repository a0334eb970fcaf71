/*
 * Handles a click by opening the sign-up screen and removing the shared pro overlay view.
 */
package com.calvotro.ihour

import kotlin.Unit
import kotlin.jvm.internal.Lambda as LambdaBase
import com.calvotro.ihour.ui.activity.SignUpActivity

/**
 * Branch 0 (the only one) expects a LocalProPresentation target; a mismatch throws
 * ClassCastException.
 */
class ProSignUpClickHandler(val branch: Int, val target: Any?) : LambdaBase<Any?>(1), Function1<Any?, Any?> {
    /**
     * The argument is ignored. Branch 0 passes 2 and the target's application to
     * SignUpActivity.Launcher.start, then removes LocalProPresentation.currentView if set and
     * clears it, so the view is removed only once.
     */
    override fun invoke(p1: Any?): Any? {
        return when (branch) {
            0 -> run {
                val application = (target as LocalProPresentation).application
                SignUpActivity.Launcher.start(2, application)
                LocalProPresentation.currentView?.let {
                    AnimatorFactory.removeView(application, it)
                    LocalProPresentation.currentView = null
                }
                Unit
            }

            else -> throw IllegalArgumentException("branch $branch")
        }
    }
}
