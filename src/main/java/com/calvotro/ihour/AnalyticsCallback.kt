/*
 * Routes the outcome of one analytics upload to one of two callbacks, handing back the event and
 * session names that upload carried.
 */
package com.calvotro.ihour

import kotlin.Unit
import retrofit2.Call as ApiCall
import retrofit2.Callback as RetrofitCallback
import retrofit2.Response as ApiResponse
/** 网络请求结果回调 */
class AnalyticsCallback(
  private val onSuccess: (ArrayList<String>, ArrayList<String>, Boolean) -> Unit,
  private val eventNames: ArrayList<String>,
  private val sessionNames: ArrayList<String>,
  private val onFailure: (ArrayList<String>, ArrayList<String>, Boolean) -> Unit
) : RetrofitCallback<EmptyResponse> {

  /** 网络请求结果回调：成功响应交给 onSuccess，其余交给 onFailure，状态码 422 时标记为 true */
  override fun onResponse(call: ApiCall<EmptyResponse>, response: ApiResponse<EmptyResponse>) {
    if (response.isSuccessful) {
      response.body()
      // Retrofit counts only 2xx codes as successful, so on this path the 422 test yields false.
      onSuccess.invoke(eventNames, sessionNames, response.code() == 422)
      return
    }
    onFailure.invoke(eventNames, sessionNames, response.code() == 422)
  }

  /** 网络请求失败回调 */
  override fun onFailure(call: ApiCall<EmptyResponse>, t: Throwable) {
    // A network error has no status code, so the flag is false.
    onFailure.invoke(eventNames, sessionNames, false)
  }

}
