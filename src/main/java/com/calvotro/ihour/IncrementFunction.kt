/*
 * A two-argument function that returns its first argument plus one; folding INCREMENT from 0 over
 * three context elements yields 3.
 */
package com.calvotro.ihour

import kotlin.jvm.internal.Lambda as LambdaBase
/**
 * IncrementFunction
 *
 */
class IncrementFunction(arity : Int)
  : LambdaBase<Any?>(arity), Function2<Any?, Any?, Any?> {

  /** 聚合操作符 */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    val count = (p1 as Number).toInt()
    // The cast rejects any second argument that is not a ContextElement.
    val element = p2 as KeyedContext.ContextElement
    return count + 1
  }

  companion object {
    /** 单元素聚合操作伴生对象*/
    val INCREMENT = IncrementFunction(2)
  }

}
