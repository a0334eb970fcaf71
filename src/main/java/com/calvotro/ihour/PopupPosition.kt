package com.calvotro.ihour

/** Edge of the activity window an overlay popup is attached to. */
enum class PopupPosition {
    /** Just below the status bar, sliding in from above. */
    TOP
}
