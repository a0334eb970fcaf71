/*
 * Answers the settings list controller's callbacks for the settings screen by item id. It supplies
 * the user controller, passes the user's avatar or cover to YearQueries.loadImageInto, and sends
 * taps on 108 to a new SettingActivity launch and on 111 to the cloud sync confirm dialog. Ids
 * that match no branch do nothing.
 */
package com.calvotro.ihour.ui.activity

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.calvotro.ihour.CloudSyncManager
import com.calvotro.ihour.SettingListController
import com.calvotro.ihour.UserController
import com.calvotro.ihour.YearQueries

class SettingActivityListener(private val activity: SettingActivity) : SettingListController.Delegate {

    override fun getLoader(): UserController {
        return UserController.getInstance(activity)
    }

    override fun loadImage(view: ImageView, id: Int) {
        // No image is passed when the user or that field is null.
        when (id) {
            // avatar item
            100 ->
                activity.user?.avatar?.let {
                    YearQueries.loadImageInto(view, it)
                }

            // cover item
            101 ->
                activity.user?.cover?.let {
                    YearQueries.loadImageInto(view, it)
                }
        }
    }

    override fun onItemAction(context: FragmentActivity, v: View, id: Int) {
        when (id) {
            108 ->
                SettingActivity.Launcher.start(4, activity)

            111 ->
                CloudSyncManager.showConfirmDialog(activity)
        }
    }
}
