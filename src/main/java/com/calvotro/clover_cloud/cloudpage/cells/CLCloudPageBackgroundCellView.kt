/*
 * Base for cells that draw a named background image and a "bg" colour. It runs the parent
 * base-config step first. It then finds the tagged content view, sets the image on it without
 * changing its padding, and records the image name as a tag. Finally it paints the tagged colour
 * view when one exists.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.models.CSBaseCellConfig
import com.calvotro.ihour.AppDebugLog2

abstract class CLCloudPageBackgroundCellView<E : CSBaseCellConfig>
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    CLCloudPageCell<E>(context, attrs, defStyleAttr) {
    private val TAG = "BackgroundCellView"

    override fun setUpBaseConfig(
        provider: CSCloudPageCellManager,
        config: CSBaseCellConfig,
        view: View?
    ) {
        // The parent setup runs before any background is applied.
        super.setUpBaseConfig(provider, config, view)

        AppDebugLog2.v(TAG){
            "setUpBaseConfig start type:$type config:${config} innerView:$view"
        }

        (getContentView())?.let { contentView ->
            (config.background_image)?.let {
                    // If the name resolves to nothing, neither the background nor the tag is set.
                    cellBgNamed(provider.resourceProvider, it)?.apply {
                        contentView.setBackgroundWithoutPadding(this)
                        //Save the background name
                        contentView.setTag(
                            R.id.cs_cell_bg_name,
                            config.background_image
                        )
                    }

            }

            //get bg color
            cellColorNamed(provider.resourceProvider, "bg")?.let {color->
                AppDebugLog2.v(TAG){
                    "setUpBaseConfig cellColorNamed type:$type color:${color.toInt()} innerView:$view"
                }
                //color视图如果有就加color
                getBackgroundColorView()?.setBackgroundColor(color.toInt())
            }

        }


    }
}
