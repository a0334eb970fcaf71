/*
 * Writes the fromIndex to toIndex range through the owner's writer and reports IOExceptions to the
 * owner. It always returns -1.
 */
package com.calvotro.ihour

import java.io.IOException

class FlushTask(name: String, val owner: ConnectionOwner, val fromIndex: Int, val toIndex: Int) : NamedTask(name, true) {
  override fun run(): Long {
    try {
      owner.writer.write(fromIndex, toIndex, true)
    } catch (e: IOException) {
      owner.handleFailure(e)
    }

    return -1L
  }
}
