package com.calvotro.ihour

import android.widget.ImageView
import com.calvotro.ihour.ui.activity.SettingActivity
import com.calvotro.ihour.ui.activity.SignUpActivity

/**
 * Maps UserInfoView actions to screens, starting each one with the adapter's context.
 */
class SettingsNavigator(
  private val host: SettingListAdapter
) : UserInfoView.Listener {

  override fun loadImageInto(
    imageView: ImageView?,
    imageUrl: String?
  ) = ImageUtils.loadImage(imageView, imageUrl)

  override fun openSignUp() {
    SignUpActivity.start(0, host.context)
  }

  override fun openSettingsPage() {
    // Passes 4 here and 3 in openSettingsAlt to SettingActivity.start.
    SettingActivity.start(4, host.context)
  }

  override fun openSettingsAlt() {
    SettingActivity.start(3, host.context)
  }

  override fun handleDismiss() {
    CloudSyncManager.showConfirmDialog(host.context)
  }
}
