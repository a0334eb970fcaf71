/*
 * Immutable value holder for one widget state: an entry's id, optional title and icon bitmap,
 * button and state flags, and preformatted time and result strings.
 */
package com.calvotro.ihour.models

import android.graphics.Bitmap

data class FocusWidgetData(
  val entryId: String,
  val entryTitle: String?,
  val entryIcon: Bitmap?,
  val isStartButtonEnabled: Boolean,
  val isPauseButtonEnabled: Boolean,
  val isFocusing: Boolean,
  val isPausingOrLeaving: Boolean,
  val isFinishedOrFailed: Boolean,
  val timeNumberLeft: String,
  val timeNumberRight: String,
  val timeTextLeft: String,
  val timeTextRight: String,
  val resultText: String,
  val resultTimeText: String
)
