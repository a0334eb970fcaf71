package com.calvotro.ihour

import kotlin.Unit
import android.net.Uri

import java.util.LinkedHashMap

object UrlRouter {
    @JvmField
    val innerActions: MutableMap<String, Function1<Uri, Unit>> = LinkedHashMap()
    @JvmField
    var opActions: Map<String, Function1<Uri, Unit>>? = null

    @JvmStatic
    fun route(url: String) {
        val urlTrace = UrlTrace(url)
        if (DebugSettings.isLogEnabled) {
            urlTrace.invoke()
        }

        // Only URLs with the clover scheme are routed. Empty or other URLs do nothing beyond the
        // optional trace.
        if (!StringUtils.isEmpty(url) && Uri.parse(url).scheme == "clover") {
            val uri = Uri.parse(url)
            val host = uri.host
            val path = uri.path
            val pathTrace = UrlPathTrace(host, path)
            if (DebugSettings.isLogEnabled) {
                pathTrace.invoke()
            }
            // Unknown hosts and local_action are ignored. An open_page URL with any other path
            // also does nothing.
            when (host) {
                "open_page" -> {
                    if (path == "/cs_upgrade_dialog") {
                        // Only the upgrade dialog singleton is touched here.
                        UpgradeDialogAction
                        return
                    }
                }
                "inner_action" -> {
                    // Keys are whole URI paths with their leading slash. An unregistered path is
                    // skipped.
                    innerActions[path]?.invoke(uri)
                }
                "cl_op" -> {
                    // Stays a no-op until opActions has been assigned.
                    val callback = opActions?.get(path)
                    callback?.invoke(uri)
                }
                "local_action" -> {
                }
            }
        }
    }
}
