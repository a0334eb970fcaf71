/*
 * When run, passes the value in the shared result holder to onFinished, if a callback was given.
 */
package com.calvotro.ihour.models.listItem

import com.calvotro.ihour.DialogHolder

class JobResultRunnable constructor(

    private val onFinished: ((Any?) -> Unit)?, private val result: DialogHolder<Any>

) : Runnable {

    override fun run() {
        onFinished?.invoke(result.value)
    }

}
