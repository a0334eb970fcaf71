package com.calvotro.ihour

import kotlin.Unit
/**
 * Discards both outcomes; the response body is never read.
 */
class NoOpCallback : RetrofitCallback<ResponseBody> {

  override fun onFailure(call: ApiCall<ResponseBody>, t: Throwable) = Unit
  override fun onResponse(call: ApiCall<ResponseBody>, response: ApiResponse<ResponseBody>) = Unit
}
