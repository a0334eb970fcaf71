/*
 * Sets up ALPN application protocols on TLS sockets through Android's SSLSockets API from SDK 29
 * onward. isAndroidSupported gates its use, configureTlsExtensions writes the protocol names into
 * the socket's parameters, and selectedProtocol later reads back the negotiated name.
 */
package com.calvotro.ihour

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build

import java.io.IOException

import javax.net.ssl.SSLSocket

@SuppressLint("NewApi")
class Api29SocketAdapter : TlsSocketAdapter {
    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }

    override fun isAndroidSupported(): Boolean {
        return PlatformSupport.isAvailable && Build.VERSION.SDK_INT >= 29
    }

    @SuppressLint("NewApi")
    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<ProtocolEnum>) {
        try {
            val socketParameters = sslSocket.sslParameters
            val transactMap = PlatformSupport.protocolNames(protocols).toTypedArray()
            socketParameters.applicationProtocols = transactMap
            // The parameters object is a copy, so the new protocol list takes effect only once it
            // is written back to the socket.
            sslSocket.sslParameters = socketParameters
        } catch (e: IllegalArgumentException) {
            throw IOException("Android internal error", e)
        }
    }

    @SuppressLint("NewApi")
    override fun selectedProtocol(sslSocket: SSLSocket): String? {
        // An empty string means no protocol was negotiated and becomes null.
        return sslSocket.applicationProtocol?.takeIf { it != "" }
    }
}
