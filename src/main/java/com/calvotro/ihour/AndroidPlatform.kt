/*
 * Supplies Android-specific TLS behaviour on API 29 and above. The socket adapters are filtered
 * once at construction to those reporting support. Every TLS call then asks them in list order and
 * uses the first whose matchesSocket accepts the socket. Certificate-chain cleaning prefers the
 * platform trust-manager extensions and falls back to a cleaner built from the trust roots.
 */
package com.calvotro.ihour

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

/**
 * Android 平台实现（API 29 及以上），按顺序选用第一个匹配的套接字适配器
 */
class AndroidPlatform : PlatformHolder() {

  /** 套接字适配器列表，使用时选用第一个匹配当前套接字的适配器 */
  private val providers = listOfNotNull<SocketAdapter>(
    if (PlatformHolder.isAndroid && Build.VERSION.SDK_INT >= 29) ConscryptSocketAdapter() else null,
    DeferredSocketAdapter(GmsSocketAdapter.factory),
    DeferredSocketAdapter(ConscryptProviderSocketAdapter.factory),
    DeferredSocketAdapter(StandardAndroidSocketAdapter.factory)
  ).filter { it.isSupported() }

  override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
    /** 通过X509TrustManagerExtensions进行构建 */
    val extensions = try {
      X509TrustManagerExtensions(trustManager)
    } catch (e: IllegalArgumentException) {
      /** 构建失败 */
      null
    }
    /** 构建成功就使用 AndroidCertificateChainCleaner，否则使用 BasicCertificateChainCleaner */
    return extensions?.let { AndroidCertificateChainCleaner(trustManager, it) }
      ?: BasicCertificateChainCleaner(buildTrustRootIndex(trustManager))
  }


  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // When no adapter matches, no TLS extensions are set on the socket.
    providers.firstOrNull { it.matchesSocket(sslSocket) }?.configureTlsExtensions(sslSocket, hostname, protocols)
  }

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    // Returns null when no adapter matches, and also when the matching adapter reports no
    // protocol.
    return providers.firstOrNull { it.matchesSocket(socket) }?.getSelectedProtocol(socket)
  }

  @SuppressLint("NewApi")
  override fun isCleartextTrafficPermitted(hostname: String): Boolean {
    // Answers for each host from the platform network security policy.
    return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
  }

  companion object {
    /**
     * This is the same test that admits ConscryptSocketAdapter into the adapter list.
     */
    val isSupported: Boolean = PlatformHolder.isAndroid && Build.VERSION.SDK_INT >= 29
  }
}
