package com.calvotro.ihour

import android.view.View

import com.calvotro.ihour.models.listItem.TodaySingleItemModel
import com.calvotro.ihour.ui.views.TodayChildItemView

import io.realm.Realm

/**
 * A button of a Today row. Kind 1, the option button: opens add-time for the row's entry, offering
 * the minutes last added to it (stored per entry id, 0 when none).
 */
class ItemClickListener(
    private val binding: TodayChildViewHolder,
    private val view: TodayChildItemView,
    private val item: TodaySingleItemModel,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(v: View) {
        if (kind == 1) {
            val prefs = view.context.applicationContext.getSharedPreferences(
                "PREFERENCE_NAME_LAST_ADDED_MINUTES", 0)
            YearQueries.showAddTimeDialog(view.context, Realm.getDefaultInstance(), binding.dragLayout,
                item.entryId, prefs.getInt(item.entryId, 0))
        }
    }
}
