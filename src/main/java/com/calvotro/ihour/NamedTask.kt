/*
 * A task that hands the payload in its result holder to the owner's executor and returns -1 after
 * handling.
 */
package com.calvotro.ihour

class NamedTask(
    s: String,
    val owner: TaskOwner,
    val result: DialogHolder<*>
) : TaskBase(s, true) {
    override fun run(): Long {
        val task = owner
        val list = task.executor
        // Throws ClassCastException unless the holder contains a TaskPayload.
        val res = result.value as TaskPayload
        list.handle(task, res)
        return -1L
    }
}
