/*
 * Interceptor step that gets a healthy connection from the call's exchange finder and wraps its
 * codec in an Exchange. It stores that Exchange on the call and sends the request on through a
 * copy of the chain that carries it. The state checks and the body-flag updates both run under the
 * call's own lock.
 */
package com.calvotro.ihour

import java.io.IOException

/** Opens a connection to the target server and proceeds to the next interceptor. */
object ConnectInterceptor : RequestInterceptor {
    @Throws(IOException::class)
    override fun intercept(chain: RealInterceptorChain): HttpResponse {
        val call = chain.call
        // The call must still expect exchanges and have neither body open; if any check fails, an
        // IllegalStateException is thrown before any connection is sought.
        synchronized(call) {
            if (!call.expectMoreExchanges) {
                throw IllegalStateException("released")
            }
            if (call.responseBodyOpen) {
                throw IllegalStateException("Check failed.")
            }
            if (call.requestBodyOpen) {
                throw IllegalStateException("Check failed.")
            }
        }
        val exchangeFinder = call.exchangeFinder!!
        val client = call.client
        val codec = try {
            // Any method other than GET passes true as the final argument.
            exchangeFinder.findHealthyConnection(
                chain.connectTimeoutMillis,
                chain.readTimeoutMillis,
                chain.writeTimeoutMillis,
                client.retryOnConnectionFailure,
                chain.request.method != "GET"
            ).newCodec(client, chain)
        } catch (e: RouteException) {
            // The failure is recorded with the finder before it is rethrown; a plain IOException
            // is wrapped in RouteException, so callers always see that type.
            exchangeFinder.trackFailure(e.lastConnectException)
            throw e
        } catch (e: IOException) {
            exchangeFinder.trackFailure(e)
            throw RouteException(e)
        }
        val exchange = Exchange(call, call.eventListener, exchangeFinder, codec)
        // The exchange is stored in both fields before the body flags are set.
        call.interceptorScopedExchange = exchange
        call.exchange = exchange
        synchronized(call) {
            // From here on, both the request body and the response body of this call count as
            // open.
            call.requestBodyOpen = true
            call.responseBodyOpen = true
        }
        // Cancellation is checked only after the exchange is attached, so a call canceled while
        // connecting still fails here with IOException.
        if (call.canceled) {
            throw IOException("Canceled")
        }
        val connectedChain = chain.copy(exchange = exchange)
        return connectedChain.proceed(chain.request)
    }
}
