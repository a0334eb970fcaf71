package com.calvotro.ihour

/**
 * Tells the focus page ([outer]) about its settings sheet: a setting was switched, or the sheet
 * closed. Either way the page draws its state again (it keeps the screen on by these settings).
 */
class SettingsCloseListener(val outer: PrepareFragment) {

    fun onClosed() {
        outer.refreshViews()
    }

    fun onToggled() {
        outer.refreshViews()
    }
}
