package com.calvotro.ihour

import androidx.lifecycle.Observer

/** Redraws the Me tab's pro hint whenever the pro state changes. */
class ProStateObserver(private val fragment: HonoredFragment) : Observer<Boolean> {

    /** The hint view reads the current pro state when it is set up again. */
    override fun onChanged(value: Boolean) {
        fragment.binding.proHintView.setup()
    }
}
