/*
 * Fills a cell that lays out a model-supplied list of action items in a multi-line flow container.
 * The layout comes from generateInnerView. setUpDataModel sets wrapping, alignment and spacing
 * before handing the items over, and setUpConfig applies nothing.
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
import com.calvotro.ihour.ActionItemsLayoutBinding
import com.calvotro.ihour.ViewUtils2

class CLCloudListActionItemsCell @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :

    CLCloudPageBackgroundCellView<CLCloudListActionItemsConfig>(context, attrs, defStyleAttr) {

    override fun generateInnerView(): View? {

        val binding = ActionItemsLayoutBinding
            .bind(LayoutInflater.from(context).inflate(R.layout.cs_cloud_list_action_items, null, false))
        return binding.root

    }

    override fun setUpDataModel(
        model: CSCellModel,
        view: View?,
        cellManager: CSCloudPageCellManager
    ) {
        //1. 找到cell

        val binding = ActionItemsLayoutBinding.bind(view!!)

        //2, 拿出 flow item
        val aisContainer = binding.viewAis
        // Multi-line mode lets items wrap onto further rows.
        aisContainer.setSingleLine(false)

        //3.拿出 左中右 排版
        model.getNumberValue("flow_alignment")?.let {
            // The number is truncated, so 1.7 becomes 1. What each integer means is decided by
            // setFlowAlignment.
            val i = it.toInt()
            aisContainer.setFlowAlignment(i)
        }


        // Defaults to 5 when the key is absent. The one value sets both item and line spacing,
        // each converted from dp with ViewUtils2.dp.
        val spacing = model.getNumberValue("ais_spacing") ?: 5


        //3.a AIS itemSpacing lineSpacing
        aisContainer.setItemSpacing(ViewUtils2.dp( spacing.toInt()))
        aisContainer.setLineSpacing(ViewUtils2.dp(spacing.toInt()))
        //4.拿出 ais


        model.getAisValue("ais")?.let {
            // Items are added only after the container is configured.
            CLBaseActionItemView.dealWithAis(this, aisContainer, cellManager, it)
        }

    }

    override fun setUpConfig(
        config: CLCloudListActionItemsConfig,
        view: View?,
        cellManager: CSCloudPageCellManager
    ) {

        ActionItemsLayoutBinding.bind(view!!)


    }


}
