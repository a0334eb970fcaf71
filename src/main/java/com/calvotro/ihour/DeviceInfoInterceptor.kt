/*
 * An OkHttp interceptor that stamps each outgoing request with device, app, locale and JSON
 * headers before sending it down the chain. If the response carries a Cl-Time header, its body is
 * wrapped in a DelegatingResponseBody that holds that value as serverTime. Otherwise the response
 * is rebuilt unchanged.
 */
package com.calvotro.ihour

import android.content.res.Resources
import android.os.Build
import android.util.Base64

import com.calvotro.clover_app.R
import com.calvotro.ihour.ui.application.AppApplication

import okhttp3.Interceptor
import okhttp3.Response

import java.net.URLEncoder

class DeviceInfoInterceptor(application: AppApplication) : Interceptor {

    /**
     * The locale is read once, when the interceptor is built.
     */
    val appLocale: String = application.getString(R.string.cs_app_locale)

    override fun intercept(chain: Interceptor.Chain): Response {
        val density = Resources.getSystem().displayMetrics.density
        // Brand and model are joined by a space and Base64-encoded with NO_WRAP, so the User-Agent
        // value stays on a single line.
        val info = Base64.encodeToString(HashCombiner.join(Build.BRAND, " ", Build.MODEL).toByteArray(), Base64.NO_WRAP)
        // IC-Device and IC-Locale use addHeader, which keeps any existing values, while header()
        // replaces them.
        val request = chain.request().newBuilder()
                .addHeader("IC-Device", URLEncoder.encode("android-${Build.MODEL}-${Build.VERSION.RELEASE}", "UTF-8"))
                .header("Content-Type", "application/json")
                .header("Accept", "application/json")
                .header("IC-App", "IHOR-7.5.1")
                .header("IC-App-V", "IHOR-146")
                .header("User-Agent", "CLAnalytics/1.0 ($info; Android ${Build.VERSION.SDK_INT}; Scale/$density)")
                .addHeader("IC-Locale", appLocale)
                .build()
        val response = chain.proceed(request)
        val builder = response.newBuilder()
        response.header("Cl-Time")?.let {
            val digestBody = DelegatingResponseBody(response.body!!)
            digestBody.serverTime = it
            builder.body(digestBody)
        }
        return builder.build()
    }
}
