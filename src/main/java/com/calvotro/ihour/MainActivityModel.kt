package com.calvotro.ihour

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** State of the main screen shared by its tab fragments. */
class MainActivityModel : ViewModel() {

    /**
     * Whether the user has pro, posted by whoever learns of a change in the purchase state. It
     * holds no value until then, so observers see nothing rather than a guessed state.
     */
    val currentProState = MutableLiveData<Boolean>()

    companion object {
        /** The model of the activity, created on first use and kept across configuration changes. */
        @JvmStatic
        fun from(activity: FragmentActivity?): MainActivityModel =
            ViewModelProvider(requireNotNull(activity) { "The fragment is not attached" })
                .get(MainActivityModel::class.java)
    }
}
