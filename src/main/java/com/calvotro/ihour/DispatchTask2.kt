/*
 * A Runnable whose type picks its job: 0 drains tasks from a TaskRunner, 1 calls perform on a
 * RunnableTask, and any other value sends DMA consent settings through an InstrumentData's
 * service. obj holds the object for that job and is cast on each run.
 */
package com.calvotro.ihour

import android.os.RemoteException
import java.util.logging.Level

class DispatchTask2 : Runnable {

  val type: Int

  var obj: Any? = null

  constructor() : super() {
    this.type = 2
  }

  constructor(type: Int, obj: Any?) : super() {
    this.type = type
    this.obj = obj
  }

  override fun run() {
    when (this.type) {
      0 -> {
        while (true) {
          val runner = this.obj as TaskRunner
          val realTask = synchronized(runner) {
            // The next task is taken under the runner's lock, and a null result ends this worker.
            runner.nextTask()
          } ?: return
          val parentQueue = realTask.queue!!
          val localParam = this.obj as TaskRunner
          val isDebugLog = TaskRunner.logger.isLoggable(Level.FINE)
          var startNs: Long = -1
          if (isDebugLog) {
            startNs = System.nanoTime()
            logTask(realTask, parentQueue, "starting")
          }
          try {
            try {
              TaskRunner.runTask(localParam, realTask)
            } catch (e: Throwable) {
              // hand this runnable back to the backend before rethrowing
              localParam.backend.execute(this)
              throw e
            }
          } catch (e: Throwable) {
            // Timing is logged only when FINE is enabled; otherwise startNs stays -1 and is never
            // read.
            if (isDebugLog) {
              logTask(realTask, parentQueue, "failed a run in ${formatDuration(System.nanoTime() - startNs)}")
            }
            throw e
          }
          if (isDebugLog) {
            logTask(realTask, parentQueue, "finished run in ${formatDuration(System.nanoTime() - startNs)}")
          }
        }
      }
      1 -> (this.obj as RunnableTask).perform()
      else -> {
        val data = this.obj as InstrumentData
        val service = data.service
        if (service == null) {
          data.logger().error.log("Failed to send Dma consent settings to service")
        } else {
          try {
            service.sendDmaConsent(data.createRequest(false))
            // The call is recorded only when sendDmaConsent returns without a RemoteException.
            data.recordServiceCall()
          } catch (e: RemoteException) {
            data.logger().error.logWith(e, "Failed to send Dma consent settings to the service")
          }
        }
      }
    }
  }
}
