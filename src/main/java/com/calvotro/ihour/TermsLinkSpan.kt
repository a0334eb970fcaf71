/*
 * A clickable text span that is drawn underlined in linkColor and opens the membership terms page
 * in WebViewActivity.
 */
package com.calvotro.ihour

import android.app.Activity
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.calvotro.ihour.ui.activity.WebViewActivity

class TermsLinkSpan(
  private val activity: Activity,
  private val linkColor: Int,
) : ClickableSpan() {

  override fun onClick(widget: View) {
    // Opens the membership terms page of the app's server on click.
    val url = Uri.parse(AppConstants.API_BASE_URL).buildUpon().path("terms/membership").build().toString()
    WebViewActivity.Launcher.start(activity, url)
  }

  override fun updateDrawState(ds: TextPaint) {
    ds.color = linkColor
    ds.isUnderlineText = true
  }
}
