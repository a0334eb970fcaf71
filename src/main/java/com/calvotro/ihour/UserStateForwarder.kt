package com.calvotro.ihour

import com.calvotro.clover_app.models.presentaion.CSAppStartInfoModel
import com.calvotro.clover_app.models.presentaion.CSPresentationHistoryModel
import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel
import com.calvotro.clover_cloud.models.message.CSMessageUserState

class UserStateForwarder(private val presenter: UserController) : CloudAccountBase.MessageStateListener {
    override fun onMessageState(state: CSMessageUserState) {
        presenter.updateUserState(state)
    }

    companion object {
        /**
         * Records that item is being presented at the app start startInfo (its history counts one
         * more presentation) and logs the presentation.
         */
        @JvmStatic
        fun presentItem(startInfo: CSAppStartInfoModel?, item: CSPresentationItemModel, forwarder: UserStateForwarder?) {
            val context = PresentationManager.context
            val history = PresentationManager.findHistoryByName(item.presentationName)
                ?: CSPresentationHistoryModel(item.presentationName)
            history.onPresent(context, startInfo)
            PresentationManager.logPresentation(item.presentationName, null)
        }

        /** Same as the three-argument form, at the current app start. */
        @JvmStatic
        fun presentItem(item: CSPresentationItemModel, forwarder: UserStateForwarder?) {
            presentItem(PresentationManager.currentAppStartInfo, item, forwarder)
        }
    }
}
