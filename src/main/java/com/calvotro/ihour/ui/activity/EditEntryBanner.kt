package com.calvotro.ihour.ui.activity

import android.app.Activity.RESULT_OK
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import com.calvotro.clover_app.R
import com.calvotro.clover_app.models.HonoredModel
import com.calvotro.ihour.BannerView
import com.calvotro.ihour.DispatchRunnable2

/**
 * The part of EditEntryActivity.onActivityResult that showed the "entry saved" banner for a
 * RESULT_OK answer to request 1, moved out unchanged. Nothing starts request 1, and the banner
 * classes (HonoredModel.BannerAlertEntity, BannerView) are not in the tree.
 */
fun EditEntryActivity.showSavedBanner(requestCode: Int, resultCode: Int) {
    // A RESULT_OK answer to request 1 shows a banner over the whole decor view with its
    // confirm button hidden.
    if (resultCode == RESULT_OK && requestCode == 1) {
        val decorView = window.decorView
        val decorGroup = decorView as ViewGroup
        val title = decorView.context.getString(2131886878)
        val desc = decorView.context.getString(2131886877)
        val entity = HonoredModel.BannerAlertEntity()
        entity.setName(title)
        entity.setDesc(desc)
        entity.setStyle(1)
        entity.setIcon_3x("res:///2131231856")
        val bannerView = BannerView(this, entity, null)
        val container = bannerView.container
        if (container != null) {
            val confirmButton = container.findViewById<TextView>(R.id.button_confirm)
            val closeButton = container.findViewById<ImageButton>(R.id.button_close)
            if (confirmButton != null) {
                confirmButton.visibility = View.GONE
            }
        }
        // DispatchRunnable2 is posted on the banner to run 5000 ms (5 s) later.
        bannerView.postDelayed(DispatchRunnable2(0, bannerView), 5000L)
        bannerView.attachTo(decorGroup)
    }
}
