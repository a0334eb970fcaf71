package com.calvotro.clover_app.models.presentaion

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import com.calvotro.ihour.PresentationManager
import com.calvotro.ihour.UrlRouter

/**
 * Hybrid (web) content of a presentation: the page it shows, how it closes, and how its host
 * should lay it out.
 */
class CSAdBaseHybridModel {
    /** Address of the page shown as the content. */
    var url: String? = null

    /** Tells the host not to give the content extra room for long pages. */
    var parent_skip_long_content: Boolean = false

    /** Tells the host to include the bottom system inset in the content's area. */
    var parent_include_bottom_inset: Boolean = false

    /** How the content closes, or null for the defaults. */
    var close: CSHybridClose? = null

    companion object {
        /**
         * Builds the content view, width by height pixels: the page, with a close control (id
         * view_close, holding the countdown label text_countdown) at the top end. onClose gets
         * null when the close control is used, and the followed link when a link is followed
         * with dismissWhenLink set. A followed link opens link when given, otherwise the page's
         * own target.
         */
        fun generateHybridView(
            hybrid: CSAdBaseHybridModel,
            width: Int,
            height: Int,
            link: String?,
            dismissWhenLink: Boolean,
            onClose: Function1<Any?, Any?>
        ): View {
            val context: Context = PresentationManager.currentActivity ?: PresentationManager.context
            val density = context.resources.displayMetrics.density
            val root = FrameLayout(context)
            root.layoutParams = ViewGroup.LayoutParams(width, height)

            val webView = WebView(context)
            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    val target = link ?: request.url.toString()
                    openLink(view.context, target)
                    if (dismissWhenLink) {
                        onClose.invoke(target)
                    }
                    return true
                }
            }
            hybrid.url?.let { webView.loadUrl(it) }
            root.addView(webView, FrameLayout.LayoutParams(width, height))

            // The ids are the ones hosts look the close control up by; they are found by name
            // because this module's R does not declare them.
            val closeSize = (32 * density).toInt()
            val closeView = FrameLayout(context)
            closeView.id = idByName(context, "view_close")
            val countdown = TextView(context)
            countdown.id = idByName(context, "text_countdown")
            countdown.gravity = Gravity.CENTER
            countdown.setTextColor(Color.WHITE)
            countdown.text = "\u00d7"
            closeView.addView(countdown, FrameLayout.LayoutParams(closeSize, closeSize))
            closeView.setOnClickListener { onClose.invoke(null) }
            val closeParams = FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP or Gravity.END)
            val margin = (8 * density).toInt()
            closeParams.setMargins(margin, margin, margin, margin)
            root.addView(closeView, closeParams)
            return root
        }

        /** Routes clover links in the app; opens any other link outside it. */
        private fun openLink(context: Context, target: String) {
            if (Uri.parse(target).scheme == "clover") {
                UrlRouter.route(target)
                return
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(target))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        private fun idByName(context: Context, name: String): Int {
            val id = context.resources.getIdentifier(name, "id", context.packageName)
            return if (id != 0) id else View.NO_ID
        }
    }
}
