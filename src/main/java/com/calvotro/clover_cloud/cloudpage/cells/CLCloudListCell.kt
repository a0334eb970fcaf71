/*
 * Inflates the list layout as a cell's inner view. Both setup methods only bind the view and apply
 * no model or config data. Any background image or colour comes from the
 * CLCloudPageBackgroundCellView base setup.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.models.CSCellModel
import com.calvotro.ihour.ListLayoutBinding

class CLCloudListCell @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :

    CLCloudPageBackgroundCellView<CLCloudListConfig>(context, attrs, defStyleAttr) {

    override fun generateInnerView(): View? {

        val binding = ListLayoutBinding
            .bind(LayoutInflater.from(context).inflate(R.layout.cs_cloud_page_list, null, false))
        return binding.root

    }

    override fun setUpDataModel(
        model: CSCellModel,
        view: View?,
        cellManager: CSCloudPageCellManager
    ) {

        // `!!` throws NullPointerException when no view is passed.
        ListLayoutBinding.bind(view!!)

    }

    override fun setUpConfig(
        config: CLCloudListConfig,
        view: View?,
        cellManager: CSCloudPageCellManager
    ) {

        ListLayoutBinding.bind(view!!)

    }


}
