/*
 * A click handler that branches on `type`. Type 0 treats `target` as a popup fragment: it
 * navigates from the fragment's activity and closes the fragment. Any other type treats `target`
 * as a sign-up view. It checks name, password, confirmation and the privacy box in that order,
 * stopping at the first failure. It then disables the tapped button and sends a sign-up request
 * through a shared `CloudAccountManager`.
 */
package com.calvotro.ihour

import kotlin.Unit
import android.content.Context
import android.view.View
import android.widget.TextView
import com.calvotro.clover_cloud.net_controller.CSUserController
import com.calvotro.clover_cloud.ui.view.CSSignUpView

class PopupClickHandler(private val type: Int, private val target: Any) : (View) -> Unit {

    override fun invoke(view: View) {
        when (type) {
            0 -> {
                // The cast throws `ClassCastException` if `target` is not a `PopupFragment`; the
                // same holds for the other branch.
                val fragment = target as PopupFragment
                NavigationHelper.navigate(fragment.requireActivity())
                fragment.close()
            }
            else -> {
                val signUpView = target as CSSignUpView
                val binding = signUpView.binding
                // All three containers are reset first, so a field marked in an earlier attempt is
                // cleared before validation.
                signUpView.setNormalBackground.invoke(binding.nameContainer)
                signUpView.setNormalBackground.invoke(binding.passwordContainer)
                signUpView.setNormalBackground.invoke(binding.confirmContainer)
                // A null return marks that field as an error and stops the click; later fields are
                // not checked.
                val nameText = InputUtils.getValidText(binding.nameInput)
                if (nameText == null) {
                    signUpView.setErrorBackground.invoke(binding.nameContainer)
                    return
                }
                val passwordText = InputUtils.getValidText(binding.passwordInput)
                if (passwordText == null) {
                    signUpView.setErrorBackground.invoke(binding.passwordContainer)
                    return
                }
                val confirmText = InputUtils.getValidText(binding.confirmInput)
                if (confirmText == null) {
                    signUpView.setErrorBackground.invoke(binding.confirmContainer)
                    return
                }
                if (!binding.privacyCheck.isChecked) {
                    signUpView.onPrivacyNotChecked.invoke(view)
                    return
                }

                // The fragment is reached through the view's sign listener, which must be a
                // `UserSignListener` whose target is an `AccountFragment`.
                val signListener = signUpView.mOnUserSignListener as UserSignListener
                val fragment = signListener.target as AccountFragment
                // Only a `TextView` is disabled and relabelled; the old text goes into its tag.
                if (view is TextView) {
                    // Keep the original label in the tag while the request is running
                    fragment.pendingButton = view
                    view.isEnabled = false
                    val button = fragment.pendingButton
                    button.tag = button.text
                    fragment.pendingButton.setText(2131886247)
                }
                // `!!` throws if the fragment has no context.
                val context: Context = fragment.context!!
                // Double-checked creation under the class lock, so near-simultaneous clicks still
                // create only one manager.
                if (CloudAccountManager.instance == null) {
                    synchronized(CloudAccountManager::class.java) {
                        if (CloudAccountManager.instance == null) {
                            CloudAccountManager.instance = CloudAccountManager(context)
                        }
                    }
                }
                val manager = CloudAccountManager.instance!!
                val controller = manager.netController!!
                // The result listener is created on first use and reused for later sign-ups.
                if (manager.signUpListener == null) {
                    manager.signUpListener = SignUpResultListener(manager)
                }
                val resultListener = manager.signUpListener!!
                CSUserController.signUpWithName(
                    controller,
                    resultListener,
                    nameText,
                    passwordText,
                    confirmText,
                    manager.getExtraParams()
                )
                // The keyboard is hidden once the request is sent, whatever the result.
                InputUtils.hideKeyboard(view)
            }
        }
    }
}
