/*
 * Answers user-info view actions. Image loads go to YearQueries. The other actions open the
 * sign-up or settings screens, or a confirm dialog, from the host adapter's activity.
 */
package com.calvotro.ihour

import android.widget.ImageView
import com.calvotro.ihour.ui.activity.SettingActivity
import com.calvotro.ihour.ui.activity.SignUpActivity

/**
 * host.activity is read on every call rather than stored here.
 */
class SettingsNavigator(
  private val host: SettingListAdapter
) : UserInfoView.Listener {

  override fun loadImageInto(
    imageView: ImageView?,
    imageUrl: String?
  ) {
    // Nothing is loaded without both a view and an address.
    if (imageView != null && imageUrl != null) YearQueries.loadImageInto(imageView, imageUrl)
  }

  override fun openSignUp() {
    SignUpActivity.Launcher.start(0, host.activity)
  }

  override fun openSettingsPage() {
    // Passes 4 here and 3 in openSettingsAlt to SettingActivity.Launcher.start.
    SettingActivity.Launcher.start(4, host.activity)
  }

  override fun openSettingsAlt() {
    SettingActivity.Launcher.start(3, host.activity)
  }

  override fun handleDismiss() {
    CloudSyncManager.showConfirmDialog(host.activity)
  }
}
