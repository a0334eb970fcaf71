/*
 * Holds AudioFlowCollector::emit, cast unchecked, as a three-argument function that takes a
 * Continuation.
 */
package com.calvotro.ihour

import kotlin.Unit
import kotlin.coroutines.Continuation

object EmitFunctionHolder {

    /** AudioFlowCollector.emit 的函数引用，以三参数函数的形式调用。 */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val emitter = AudioFlowCollector::emit as Function3<AudioFlowCollector, Any?, Continuation<Unit>, Any?>
}
