package com.calvotro.ihour

/**
 * Sends the pending events and sessions (name to JSON) and reports the names sent to one of the
 * two callbacks; the flag tells whether the session should be terminated.
 */
fun interface MergeCallback {
    fun mergeResults(
        eventMap: LinkedHashMap<String, String>,
        sessionMap: LinkedHashMap<String, String>,
        onSuccess: (eventNames: ArrayList<String>, sessionNames: ArrayList<String>, shouldTerminateSession: Boolean) -> Unit,
        onFailure: (eventNames: ArrayList<String>, sessionNames: ArrayList<String>, shouldTerminateSession: Boolean) -> Unit
    )
}
