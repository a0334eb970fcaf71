/*
 * Declares an abstract callback base that subclasses fill in for certificate-chain cleaning,
 * reading and writing a float on a TextStyle, and font load results. Its companion keeps one
 * process-wide ApiClient and one HandlerThread, each created lazily. Both getters synchronize on
 * the shared lock, so concurrent first calls through them build at most one of each.
 */
package com.calvotro.ihour

import android.content.Context
import android.graphics.Typeface
import android.os.HandlerThread
import javax.net.ssl.SSLPeerUnverifiedException

public abstract class GoogleApiHelper() {
    public constructor(ignored: Int) : this()

    @Throws(SSLPeerUnverifiedException::class)
    public abstract fun clean(hostname: String, chain: List<*>): List<*>

    public abstract fun getValue(target: TextStyle): Float

    public abstract fun onFontFailed(reason: Int)

    public abstract fun onFontLoaded(typeface: Typeface, loadedSynchronously: Boolean)

    public abstract fun setValue(target: TextStyle, value: Float)

    public companion object {
        @JvmField
        public var apiClient: ApiClient? = null

        @JvmField
        public var handlerThread: HandlerThread? = null

        @JvmField
        public val lock: Any = Any()

        @JvmStatic
        public fun getApiClient(context: Context): ApiClient? {
            synchronized(lock) {
                if (apiClient == null) {
                    // Built from the application context and main looper, so the cached client
                    // keeps no reference to the caller's own, possibly short-lived, context.
                    apiClient = ApiClient(context.applicationContext, context.mainLooper)
                }
            }
            return apiClient
        }

        @JvmStatic
        public fun getHandlerThread(): HandlerThread {
            synchronized(lock) {
                val thread = handlerThread
                if (thread == null) {
                    val newThread = HandlerThread("GoogleApiHandler", 9)
                    handlerThread = newThread
                    // Started inside the lock before it is returned, so every caller of this
                    // getter receives a thread that is already running.
                    newThread.start()
                    return newThread
                }
                return thread
            }
        }
    }
}
