/*
 * A Retrofit callback that ignores both outcomes, so a call using it has its response and any
 * error discarded.
 */
package com.calvotro.ihour

import kotlin.Unit
import retrofit2.Call as ApiCall
import retrofit2.Callback as RetrofitCallback
import retrofit2.Response as ApiResponse
import okhttp3.ResponseBody
class NoOpCallback : RetrofitCallback<ResponseBody> {

  override fun onFailure(call: ApiCall<ResponseBody>, t: Throwable) = Unit
  override fun onResponse(call: ApiCall<ResponseBody>, response: ApiResponse<ResponseBody>) = Unit
}
