package com.calvotro.ihour

import android.util.Log

/** Writes [AppLogger] lines to logcat. */
object LogPrinter {
    /** One line at the given android.util.Log priority. */
    fun print(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
    }
}
