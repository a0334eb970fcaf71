/*
 * Fold step over context elements that yields true once any element seen so far is a
 * CancelElement, keeping true from then on.
 */
package com.calvotro.ihour

class BooleanOrFold(arity: Int) : ArityLambda(arity), TwoArgFunction {
    override fun invoke(
        result: Any?,
        element: Any?
    ): Any? {
        val accumulated = result as Boolean
        val contextElement = element as KeyedContext.ContextElement
        return accumulated || contextElement is CancelElement
    }

    companion object {
        @JvmField
        val instance = BooleanOrFold(2)
    }
}
