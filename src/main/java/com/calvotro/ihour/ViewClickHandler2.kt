package com.calvotro.ihour

import kotlin.Unit
import kotlin.jvm.internal.Lambda as LambdaBase
import android.view.View
import android.widget.TextView
import com.calvotro.clover_cloud.net_controller.CSUserController
import com.calvotro.clover_cloud.ui.view.CSSignInView
import com.calvotro.ihour.ui.activity.SignUpActivity

/**
 * Branch 0 expects a LocalProPresentation target and any other branch a CSSignInView; a mismatch
 * throws ClassCastException.
 */
class ViewClickHandler2(val branch: Int, val target: Any?) : LambdaBase<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (branch) {
            0 -> run {
                // Fails before launching sign-up if windowListener is unset.
                if (UpgradePopupHelper.windowListener == null) throw UninitializedPropertyAccessException("lateinit property windowListener has not been initialized")
                val application = (target as LocalProPresentation).application
                SignUpActivity.Launcher.start(2, application)
                // currentView is cleared after removal so it is removed only once.
                LocalProPresentation.currentView?.let {
                    AnimatorFactory.removeView(application, it)
                    LocalProPresentation.currentView = null
                }
                Unit
            }

            else -> run {
                val view = p1 as View
                with((target as CSSignInView).binding) {
                    // Both fields are reset first so an earlier error highlight is cleared; then
                    // only the first field whose input is null is flagged.
                    with(target.getSetNormalBackground()) {
                        invoke(nameLayout)
                        invoke(passwordLayout)
                    }
                    val nameText = Analytics.getInputText(nameInput)
                    if (nameText == null) {
                        target.getSetErrorBackground().invoke(nameLayout)
                    } else {
                        val passwordText = Analytics.getInputText(passwordInput)
                        if (passwordText == null) {
                            target.getSetErrorBackground().invoke(passwordLayout)
                        } else {
                            val signInListener = target.getMOnUserSignListener() as SignInViewListener
                            // The button is disabled against repeat taps and its old label kept in
                            // tag before the text changes.
                            if (view is TextView) with(SignInViewHolder::class.java.cast(signInListener.holder)!!) {
                                submitButton = view
                                with(submitButton) {
                                    isEnabled = false
                                    tag = text
                                }
                                submitButton.setText(2131886247)
                            }

                            val context = SignInViewHolder::class.java.cast(signInListener.holder)!!.context
                            // Double-checked locking creates the shared UserController only once.
                            if (UserController.instance == null) {
                                synchronized(UserController::class.java) {
                                    if (UserController.instance == null) UserController.instance =
                                        UserController(context)
                                }
                            }
                            with(UserController.instance!!) {
                                val c = client
                                // One sign-in callback is created and reused for later attempts.
                                if (signInCallback == null) {
                                    signInCallback = SignInCallback(this)
                                }
                                CSUserController.signInWithName(c, signInCallback!!, nameText, passwordText, getExtraParams())
                            }
                            Analytics.hideKeyboard(view)
                        }
                    }
                    Unit
                }
            }
        }
    }
}
