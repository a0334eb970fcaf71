/*
 * Dispatches clover-scheme URLs by host: inner_action and cl_op look up a handler by path in
 * innerActions or opActions and invoke it with the parsed Uri, while other hosts do nothing.
 */
package com.calvotro.ihour

import kotlin.Unit
import android.net.Uri
import android.util.Log

import java.util.LinkedHashMap

object UrlRouter {
    /**
     * Insertion-ordered and keyed by the URI path, leading slash included.
     */
    @JvmField
    val innerActions: MutableMap<String, Function1<Uri, Unit>> = LinkedHashMap()
    @JvmField
    var opActions: Map<String, Function1<Uri, Unit>>? = null

    @JvmStatic
    fun route(url: String) {
        if (DateUtils2.debugEnabled) {
            Log.d("UrlRouter", "route: $url")
        }

        // Empty URLs, other schemes and unknown hosts are ignored without error.
        if (url.isNotEmpty() && Uri.parse(url).scheme == "clover") {
            val uri = Uri.parse(url)
            val host = uri.host
            val path = uri.path
            if (DateUtils2.debugEnabled) {
                Log.d("UrlRouter", "host: $host, path: $path")
            }
            when (host) {
                "open_page" -> {
                    if (path == "/cs_upgrade_dialog") {
                        // Nothing opens here: the upgrade dialog needs an activity.
                        return
                    }
                }
                "inner_action" -> {
                    innerActions[path]?.invoke(uri)
                }
                "cl_op" -> {
                    // While opActions is unset, cl_op URLs do nothing.
                    val callback = opActions?.get(path)
                    callback?.invoke(uri)
                }
                "local_action" -> {
                }
            }
        }
    }
}
