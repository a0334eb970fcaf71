package com.calvotro.ihour

import android.app.Activity
import android.view.View

/**
 * "See all Pro features" in the upgrade window; [kind] 2 closes the window and opens it again
 * from [anchor], the view that first opened it.
 */
class BuyClickListener(
    private val activity: Activity,
    private val anchor: View,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                UpgradePopupHelper.popupWindow?.dismiss()
                UpgradePopupHelper.showUpgradeWindow(activity, anchor)
            }
            else -> throw IllegalStateException("Unknown click kind $kind")
        }
    }
}
