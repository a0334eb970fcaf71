/*
 * Fills one entry card binding from an EntryCardDisplayModel, for both the parent card and each
 * sub-entry card. The sub-entry path shrinks text, icon and height, while the parent path only
 * hides the size views. Neither path undoes the other, so a binding shown as a sub-entry keeps its
 * small sizing.
 */
@file:JvmName("EntryListCardModelModelKt")

package com.calvotro.ihour.models.listItem

import android.content.Context
import android.view.View
import com.calvotro.ihour.CardBinding
import com.calvotro.ihour.DpUtils
import com.calvotro.ihour.YearQueries
import android.util.TypedValue
import androidx.core.widget.TextViewCompat
import com.calvotro.ihour.ui.activity.EntryInfoActivity

fun CardBinding.show(context: Context, model: EntryCardDisplayModel, isSubEntry: Boolean) {
    cardEntryTitle.text = model.title
    cardEntryHour.text = model.hours.toString()
    cardEntryIcon.setImageURI(YearQueries.getIconAssetUri(model.iconId, context))
    if (isSubEntry) {
        // setTextSize with a bare float uses sp units; the hour text then auto-sizes between 12
        // and 21 sp in 1 sp steps.
        cardEntryTitle.setTextSize(16.0f)
        cardEntryHour.setTextSize(21.0f)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(cardEntryHour, 12, 21, 1, TypedValue.COMPLEX_UNIT_SP)
        // Layout params are edited in place and take effect at the view's next layout pass.
        val layoutParams1 = cardEntryHour.layoutParams
        layoutParams1.height = DpUtils.toPx(30)
        cardEntryMinute.setTextSize(12.0f)
        val layoutParams2 = cardEntryIcon.layoutParams
        layoutParams2.width = DpUtils.toPx(30)
        layoutParams2.height = DpUtils.toPx(30)
        root.minimumHeight = DpUtils.toPx(50)
    } else {
        cardEntryHourSize.setVisibility(View.GONE)
        cardEntryIconSize.setVisibility(View.GONE)
    }
    if (model.paused) cardEntryStatusPause.setVisibility(View.VISIBLE)
    else cardEntryStatusPause.setVisibility(View.GONE)
    // Tapping any card, parent or sub-entry, opens the detail screen for that card's entryId.
    // A card without an entry id (a realm entry never saved) opens nothing.
    DpUtils.bindClick(root) {
        model.entryId?.let { entryId ->
            EntryInfoActivity.ModelFactory.start(
                root.context,
                entryId
            )
        }
    }
}
