package com.calvotro.ihour

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface SessionApi {
    /**
     * Pings the app session endpoint; the response body is empty. Encrypted lets the converter
     * decode a body sent with a Cl-Time header.
     */
    @POST("/api/app_sessions/ping")
    @Encrypted
    fun pingSession(@Body requestBody: RequestBody, @QueryMap params: Map<String, String>, @HeaderMap headers: Map<String, String>): Call<EmptyResponse>
}
