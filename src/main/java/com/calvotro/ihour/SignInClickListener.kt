package com.calvotro.ihour

import android.content.Context
import android.view.View
import com.calvotro.ihour.ui.activity.SettingActivity

/** "Sign in" in the upgrade window; [kind] 0 closes the window and opens the sign-in page. */
class SignInClickListener(private val kind: Int, private val context: Context) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                UpgradePopupHelper.popupWindow?.dismiss()
                SettingActivity.Launcher.start(SettingActivity.PAGE_TYPE_SIGN_IN, context)
            }
            else -> throw IllegalStateException("Unknown click kind $kind")
        }
    }
}
