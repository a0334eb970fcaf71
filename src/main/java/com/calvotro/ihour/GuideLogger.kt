package com.calvotro.ihour

import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel

/** Reports the end of one shown presentation to PresentationManager's log. */
class GuideLogger(val item: CSPresentationItemModel) {

    /** Logs that the presentation was dismissed. */
    fun onDismiss() {
        PresentationManager.logPresentation(item.presentationName, "onDismiss")
    }
}
