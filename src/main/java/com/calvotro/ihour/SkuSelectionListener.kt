package com.calvotro.ihour

import android.view.View
import android.view.ViewGroup

/** Click on a product row of the upgrade window's picker; [kind] 2 selects the row in [group]. */
class SkuSelectionListener(private val kind: Int, private val group: ViewGroup) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Marks the tapped row selected, clears the others, and keeps its index for the purchase.
            2 -> {
                for (i in 0 until group.childCount) {
                    val row = group.getChildAt(i)
                    row.isSelected = row === view
                }
                val index = group.indexOfChild(view)
                if (index >= 0) {
                    UpgradePopupHelper.selectedIndex = index
                }
            }
            else -> throw IllegalStateException("Unknown click kind $kind")
        }
    }
}
