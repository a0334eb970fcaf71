/*
 * Uploads batches of analytics events and sessions as one JSON document through a Retrofit
 * service. The constructor picks a test or live base address from debugMode and builds an OkHttp
 * client with 30-second timeouts, connection retry, the device-info interceptor and, in debug mode
 * only, full-body logging. mergeResults takes two maps whose keys name the records and whose
 * values are ready-made JSON objects. It joins the values into one body, encodes it with the
 * current minute, sends it asynchronously and reports the outcome through AnalyticsCallback along
 * with both key lists.
 */
package com.calvotro.ihour

import kotlin.Unit
import com.calvotro.ihour.ui.application.AppApplication
import com.google.gson.Gson
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

class AnalyticsTracker(
  application: AppApplication,
  private val debugMode: Boolean
) : MergeCallback {

  private val analyticsService: SessionApi
  private val interceptor: DeviceInfoInterceptor = DeviceInfoInterceptor(application)
  private val signRequests: Boolean = true

  init {
    val endPoint: String = if (debugMode) "http://tracker-test.example/" else "https://tracker.example/"

    val builder = OkHttpClient.Builder().apply {
      retryOnConnectionFailure(true)
      connectTimeout(30, TimeUnit.SECONDS)
      addInterceptor(interceptor)
      readTimeout(30, TimeUnit.SECONDS)
      if (debugMode) {
        val interceptor = HttpLoggingInterceptor().apply {
          level = HttpLoggingInterceptor.Level.BODY
        }
        // Added after DeviceInfoInterceptor, so the log shows each request after that interceptor
        // has run.
        addInterceptor(interceptor)
      }
    }

    val client = builder.build()

    val gson = Gson()
    // Responses are decoded with the same key the request bodies are encoded with.
    val factory = GsonConverterFactory(gson, "track")
    val retrofit = Retrofit.Builder()
      .addConverterFactory(factory)
      .client(client)
      .baseUrl(endPoint)
      .build()
    analyticsService = retrofit.create(SessionApi::class.java)
  }

  override fun mergeResults(
    eventMap: LinkedHashMap<String, String>,
    sessionMap: LinkedHashMap<String, String>,
    onSuccess: (eventNames: ArrayList<String>, sessionNames: ArrayList<String>, shouldTerminateSession: Boolean) -> Unit,
    onFailure: (eventNames: ArrayList<String>, sessionNames: ArrayList<String>, shouldTerminateSession: Boolean) -> Unit
  ) {
    // The key lists are built before the empty check so the failure callback still receives every
    // name.
    val eventNames = ArrayList<String>(eventMap.size)
    eventMap.entries.forEach { eventNames.add(it.key) }

    val sessionNames = ArrayList<String>(sessionMap.size)
    sessionMap.entries.forEach { sessionNames.add(it.key) }

    // Both maps must hold at least one entry, because the trailing-comma removals below rely on
    // it.
    if (eventMap.isEmpty() || sessionMap.isEmpty()) {
      onFailure.invoke(eventNames, sessionNames, false)
      return
    }

    // create event and session json
    val map = LinkedHashMap<String, String>()
    val eventSection = StringBuilder("{\"events\": [")
    eventMap.values.forEach {
      eventSection.append(it)
      eventSection.append(",")
    }
    eventSection.deleteCharAt(eventSection.length - 1) // delete last comma
    eventSection.append("]")

    eventSection.append(",\"sessions\": [")
    sessionMap.values.forEach {
      eventSection.append(it)
      eventSection.append(",")
    }
    eventSection.deleteCharAt(eventSection.length - 1) // delete last comma

    // add timestamp
    val timestamp = BigDecimal(System.currentTimeMillis())
      .divide(BigDecimal(1000), 3, BigDecimal.ROUND_HALF_UP)
      .toString()

    // trimIndent drops the leading and trailing blank lines; with values {a}, {b} and {s} at
    // 1712345678901 ms the text is {"events": [{a},{b}],"sessions": [{s}],"timestamp":
    // "1712345678.901"}.
    eventSection.append(
      """
        ],"timestamp": "$timestamp"}
        """.trimIndent()
    )

    val json = eventSection.toString()

    val body: RequestBody
    if (debugMode && !signRequests) {
      val mediaType = "application/json".toMediaType()
      body = json.toRequestBody(mediaType)
    } else {
      // Whole minutes since the epoch, e.g. 1712345678901 ms gives 28539094; the same value goes
      // into the IC-Post-At header and into the encoding.
      val currentMinute = System.currentTimeMillis() / 60000
      map["IC-Post-At"] = "$currentMinute"
      map["IC-Post-Z"] = "1"

      val mediaType = "application/json".toMediaType()
      val encodedData = AppUtils2.encodeData(currentMinute, json, "track")

      body = encodedData!!.toRequestBody(mediaType, 0, encodedData.size)
    }

    // No query parameters are sent.
    val call = analyticsService.pingSession(body, emptyMap(), map)
    call.enqueue(AnalyticsCallback(
      onSuccess = onSuccess,
      eventNames = eventNames,
      sessionNames = sessionNames,
      onFailure = onFailure
    ))
  }
}
