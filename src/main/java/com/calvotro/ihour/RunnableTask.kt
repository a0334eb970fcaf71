/*
 * Timed task that runs a wrapped Runnable and describes itself by the block's class name, identity
 * hash, time and context.
 */
package com.calvotro.ihour

internal class RunnableTask(private val block: Runnable, time: Long, context: TaskExecutionContext) :
    TimedTask(time, context) {
    override fun run() {
        try {
            block.run()
        } finally {
            context!!.javaClass
        }
    }

    override fun toString(): String {
        return "Task[" + block.javaClass.simpleName + '@' + Analytics.identityHash(block) + ", " + time + ", " + context + ']'
    }
}
