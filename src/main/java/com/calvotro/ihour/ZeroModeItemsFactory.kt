package com.calvotro.ihour

import com.calvotro.clover_app.models.CSUserGuideItem

/** Builds the pages of the schedule guide (guide mode 0), for a lazy property. */
class ZeroModeItemsFactory(val kind: Int) : () -> List<CSUserGuideItem> {
    override fun invoke(): List<CSUserGuideItem> {
        return kotlin.collections.listOf(
            CSUserGuideItem(R.drawable.schedule_guide_image_01),
            CSUserGuideItem(R.drawable.schedule_guide_image_02),
            CSUserGuideItem(R.drawable.schedule_guide_image_03),
        )
    }
}
