/*
 * A callback interface that receives one CallbackResult through onResult.
 */
package com.calvotro.ihour

interface ResultCallback2 {
    fun onResult(result: CallbackResult)
}
