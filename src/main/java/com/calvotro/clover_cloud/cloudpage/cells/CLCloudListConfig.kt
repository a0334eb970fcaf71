/*
 * Config type whose generateCellView builds a new CLCloudListCell for the given context.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import com.calvotro.clover_cloud.cloudpage.models.CSBaseCellConfig

class CLCloudListConfig : CSBaseCellConfig() {

    override fun generateCellView(context: Context): CLCloudPageCell<out CSBaseCellConfig> {


        return CLCloudListCell(context)

    }

}
