/*
 * Fills a navigation-bar cell with a title and left and right action-item groups. It extends
 * CLCloudPageCell directly, so the background image and colour setup of
 * CLCloudPageBackgroundCellView is not part of it. setUpConfig fixes the bar height at 56dp.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.action_items.CLBaseActionItemView
import com.calvotro.clover_cloud.cloudpage.models.CSCellModel
import com.calvotro.ihour.TitleAisBinding
import com.calvotro.ihour.ViewUtils2

class CLCloudNavCell @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :

    CLCloudPageCell<CLCloudNavConfig>(context, attrs, defStyleAttr) {

    override fun generateInnerView(): View? {

        val binding = TitleAisBinding
            .bind(LayoutInflater.from(context).inflate(R.layout.cs_cloud_page_nav, null, false))
        // The binding's rootView property is returned as the inner view, and setUpConfig later
        // resizes it.
        return binding.rootView

    }

    override fun setUpDataModel(
        model: CSCellModel,
        view: View?,
        cellManager: CSCloudPageCellManager
    ) {
        val binding = TitleAisBinding.bind(view!!)
        val title = model.getStringValue("title")

        binding.titleText.apply {
            // title may be null, in which case the text is cleared.
            text = title

            // The text colour is resolved by the name "title" through the resource provider.
            setTextColorByName(cellManager.resourceProvider, binding.titleText, "title")
        }

        // The left and right groups are filled independently, and each is skipped when its key is
        // absent.
        model.getAisValue("ais_left")?.let {
            CLBaseActionItemView.dealWithAis(this, binding.viewAisLeft, cellManager, it)
        }

        model.getAisValue("ais_right")?.let {
            CLBaseActionItemView.dealWithAis(this, binding.viewAisRight, cellManager, it)
        }

    }

    override fun setUpConfig(config: CLCloudNavConfig, view: View?, cellManager: CSCloudPageCellManager) {
        val binding = TitleAisBinding.bind(view!!)

        // Relies on rootView already having layout params, since they are written without a null
        // check.
        ViewUtils2.dp(56).let{
            binding.rootView.layoutParams.height = it

        }

    }


}
