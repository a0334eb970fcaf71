/*
 * Shows a URL in a WebView and puts the page title in the toolbar. Launcher.start passes the url
 * in the intent. onCreate builds the layout by hand, creates the WebView through WebViewHelper,
 * loads the url (with optional extra headers), and adds the WebView to the container. onDestroy
 * detaches the WebView and destroys it.
 */
package com.calvotro.ihour.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.calvotro.clover_common.WebViewHelper
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.BaseToolbarActivity
import com.calvotro.ihour.DpUtils
import com.calvotro.ihour.EntryInfoBinding
import com.calvotro.ihour.R

class WebViewActivity : BaseToolbarActivity() {
    private lateinit var binding: EntryInfoBinding
    private var url: String? = null
    private var webView: WebView? = null
    private var titleView: TextView? = null

    object Launcher {
        @JvmStatic
        fun start(
            context: Context, url: String?,
        ) {
            // A null url starts nothing.
            if (url == null) {
                return
            }

            val intent = Intent(context, WebViewActivity::class.java)

            intent.putExtra(PARAM_URI, url)
            // Starting an activity from a non-Activity context requires NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131492914, null, false)
        // Each required child is looked up by hand. A missing one throws a NullPointerException
        // that names its resource id.
        val toolbarView = AppUtils2.findChildViewById<View>(2131297283, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131297283),
            )
        AppUtils2.bind(toolbarView)
        val container = AppUtils2.findChildViewById<FrameLayout>(R.id.root_webview, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.root_webview),
            )
        val root = view as RelativeLayout
        binding = EntryInfoBinding(root, container, 2)
        setContentView(root)

        initToolbar()

        titleView = toolbar.findViewById(R.id.toolbar_title)
        val back = toolbar.findViewById<ImageView>(R.id.custom_back_button)

        titleView?.textSize = 16f

        DpUtils.bindClick(back) {
            finish()
        }

        webView = WebViewHelper.generateWebView(
            this, R.id.root_webview, null,
            object : WebViewHelper.WebViewListener {
                // Returning false lets the WebView load every link itself.
                override fun shouldOverrideUrlLoading(webView: WebView, s: String): Boolean {
                    return false
                }

                // Each title reported by the page replaces the toolbar title.
                override fun setTitle(s: String): Boolean {
                    titleView!!.text = s
                    return true
                }
            },
        )

        val intent = getIntent()
        url = intent.getStringExtra(PARAM_URI)
        // Headers are optional. Launcher.start never sets PARAM_HEADERS, so only callers that
        // build their own intent can pass them.
        val header: HashMap<String, String>? =
            intent.getSerializableExtra(PARAM_HEADERS) as HashMap<String, String>?

        url?.let {
            // With no url, nothing is loaded, but the WebView is still added to the container
            // below.
            if (header == null) {
                webView?.loadUrl(it)
            } else {
                webView?.loadUrl(it, header)
            }
        }

        // The WebView is added after loading starts. Loading does not wait for the view to be
        // attached.
        binding.container.addView(webView)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The WebView is removed from its parent before it is destroyed.
        binding.container.removeAllViews()

        webView!!.also {
            it.removeAllViews()
            it.destroy()
            // Clears the field so the destroyed WebView is no longer referenced.
            webView = null
        }
    }

    companion object {
        const val PARAM_URI = "PARAM_URI"
        const val PARAM_HEADERS = "PARAM_HEADERS"
    }
}
