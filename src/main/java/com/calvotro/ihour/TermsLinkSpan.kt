package com.calvotro.ihour

import android.app.Activity
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class TermsLinkSpan(
  private val activity: Activity,
  private val linkColor: Int,
) : ClickableSpan() {

  override fun onClick(widget: View) {
    // Opens the membership terms URL on click.
    windowListener.openUrl(activity, appNetController.getUrl(AppUrls.UrlType.CS_APP_URL_TYPE_TOS_MEMBERSHIP))
  }

  /**
   * Overrides the default link look with linkColor and keeps the underline.
   */
  override fun updateDrawState(ds: TextPaint) {
    ds.color = linkColor
    ds.isUnderlineText = true
  }
}
