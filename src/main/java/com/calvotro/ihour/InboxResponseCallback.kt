/*
 * Handles an inbox fetch. A failure cancels the call. A response body is read to a string on the
 * callback thread, then InboxParseTask parses and caches it on the shared executor.
 */
package com.calvotro.ihour

import com.google.gson.Gson
import java.io.IOException
import retrofit2.Call as ApiCall
import retrofit2.Callback as RetrofitCallback
import retrofit2.Response as ApiResponse
import okhttp3.ResponseBody

/**
 * 读取收件箱响应，并在后台线程中解析和缓存
 */
class InboxResponseCallback(private val inboxListener: UserController) : RetrofitCallback<ResponseBody> {

  override fun onFailure(call: ApiCall<ResponseBody>, t: Throwable) {
    call.cancel()
  }

  override fun onResponse(call: ApiCall<ResponseBody>, response: ApiResponse<ResponseBody>) {
    val gson = Gson()
    response.body()?.let { body ->
      val json = try {
        body.string()
      } catch (e: IOException) {
        e.printStackTrace()
        // A missing body or a read error ends here, and nothing is cached.
        null
      }
      json?.let { jsonData -> ExecutorHolder.SHARED_EXECUTOR.execute(InboxParseTask(gson, jsonData, inboxListener)) }
    }
  }
}
