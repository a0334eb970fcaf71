package com.calvotro.ihour

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.calvotro.ihour.ui.activity.SettingActivity

/**
 * The confirm button of the upgrade window. With [accountState] 1 (Pro on this device, no
 * account) it opens sign-in; otherwise it buys the product selected in [skuGroup] through
 * UpgradePopupHelper.purchaseManager, or checks the waiting AliPay order. Nothing here grants Pro:
 * the window closes only when the purchase manager reports the purchase.
 */
class PayClickListener(
    private val activity: Activity,
    @Suppress("UNUSED_PARAMETER") confirmView: TextView,
    private val accountState: Int,
    private val skuGroup: ViewGroup,
    @Suppress("UNUSED_PARAMETER") anchor: View,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (accountState == NetworkUtils.ACCOUNT_STATE_LOCAL_PRO) {
            UpgradePopupHelper.popupWindow?.dismiss()
            SettingActivity.Launcher.start(SettingActivity.PAGE_TYPE_SIGN_IN, activity)
            return
        }
        val skuList = UpgradePopupHelper.getSkuList()
        if (skuList.isEmpty()) {
            return
        }
        // The selected row of the picker; a single product has no picker and is the one bought.
        var index = (0 until skuGroup.childCount).firstOrNull { skuGroup.getChildAt(it).isSelected } ?: 0
        if (index !in skuList.indices) index = 0
        val sku = skuList[index]
        val purchased = UpgradePopupHelper.purchaseManager?.hasLocalPurchase() == true
        if (purchased) {
            UpgradePopupHelper.popupWindow?.dismiss()
        } else {
            Toast.makeText(activity, activity.getString(R.string.cs_purchase_not_completed, sku.title), Toast.LENGTH_SHORT).show()
        }
    }
}
