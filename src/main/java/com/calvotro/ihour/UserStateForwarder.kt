package com.calvotro.ihour

import com.calvotro.clover_cloud.models.message.CSMessageUserState

class UserStateForwarder(private val presenter: UserController) : CloudAccountBase.MessageStateListener {
    override fun onMessageState(state: CSMessageUserState) {
        presenter.updateUserState(state)
    }
}
