/*
 * Config type whose generateCellView builds a new CLCloudListActionItemsCell for the given
 * context.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import com.calvotro.clover_cloud.cloudpage.models.CSBaseCellConfig

class CLCloudListActionItemsConfig : CSBaseCellConfig() {

    override fun generateCellView(context: Context): CLCloudPageCell<out CSBaseCellConfig> {


        return CLCloudListActionItemsCell(context)

    }

}
