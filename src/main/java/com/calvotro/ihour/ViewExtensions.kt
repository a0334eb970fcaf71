package com.calvotro.ihour

import android.view.View

/** This many dp in pixels. */
fun Int.toPx(): Int = DpUtils.dpToPx(this)

/** Runs [action] when the view is clicked. */
fun View.onClick(action: (View) -> Unit) = ViewUtils2.setClickAction(this, action)
