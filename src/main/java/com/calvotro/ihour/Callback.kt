/*
 * Declares a single-method callback that receives a DataItem and its position.
 */
package com.calvotro.ihour

interface Callback {
    fun handle(dataItem: DataItem, pos: Int)
}
