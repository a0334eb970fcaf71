/*
 * On API levels 26 and 27 only, passes an error to the thread's uncaught-exception pre-handler,
 * which is found once by reflection and then cached.
 */
package com.calvotro.ihour

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier

class PreHandlerErrorHandler : ContextElement(ErrorHandler.Creator.instance), ErrorHandler {
    /**
     * Holds this as a marker for "not looked up yet", then the found Method, or null when lookup
     * failed or the method is not public and static, so later calls skip the reflection.
     */
    @Volatile
    private var preHandler: Any? = this

    override fun handleError(context: KeyedContext, e: Throwable) {
        if (Build.VERSION.SDK_INT !in 26..27) return
        val preHandler = preHandler.let {
            if (it !== this) return@let it
            val method = try {
                val tmp =
                    Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                if (!Modifier.isPublic(tmp.modifiers) || !Modifier.isStatic(tmp.modifiers)) null
                else tmp
            } catch (ignored: Throwable) {
                null
            }
            this.preHandler = method
            method
        }
        // Calls the static method with no receiver; a result that is not an
        // UncaughtExceptionHandler, including null, is ignored.
        val handler = preHandler?.let { it as Method }?.invoke(null)
        if (handler is Thread.UncaughtExceptionHandler)
            handler.uncaughtException(Thread.currentThread(), e)
    }
}
