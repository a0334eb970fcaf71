/*
 * Singleton that supplies the log message for the background start of a save-image job.
 */
package com.calvotro.ihour.models.listItem

object SaveImageJobStartLog : () -> String {
    override fun invoke(): String {
        return "bg | job start"
    }
}
