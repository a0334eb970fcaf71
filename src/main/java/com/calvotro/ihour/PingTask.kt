/*
 * Scheduled task that sends one ping frame through the owner's frameWriter, fails the connection
 * on IOException, and returns -1L from runFlush.
 */
package com.calvotro.ihour

import java.io.IOException

class PingTask(name: String, val owner: FramedConnection): ScheduledTask(name, true) {
    override fun runFlush(): Long {
        with(owner) {
            try {
                frameWriter.ping(2, 0, false)
            } catch (e: IOException) {
                failConnection(e)
            }
        }
        return -1L
    }
}
