/*
 * Job holder that reports no cause as handled, whatever the Throwable.
 */
package com.calvotro.ihour

class DefaultExceptionHandler(job: Job) : JobHolder(job) {
    override fun isHandled(cause: Throwable): Boolean = false
}
