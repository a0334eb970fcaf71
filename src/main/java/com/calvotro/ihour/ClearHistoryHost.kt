package com.calvotro.ihour

/**
 * Told by ClearHistoryClickListener once the presentation history is cleared.
 */
interface ClearHistoryHost {
    fun onHistoryCleared()
}
