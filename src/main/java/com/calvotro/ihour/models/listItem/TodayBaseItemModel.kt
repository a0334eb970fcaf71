/*
 * Computes what every Today row shares from one RealmEntry: its icon ID, its theme, an accent
 * color, a tinted indicator drawable, and whether the entry already has a record for the current
 * day. The color comes from the theme when there is one, and otherwise from the icon metadata's
 * gradient.
 */
package com.calvotro.ihour.models.listItem

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.ListItemModel.ItemModel
import com.calvotro.ihour.R
import com.calvotro.ihour.models.EntryThemeModel
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.models.RealmRecord
import io.realm.Realm
import java.util.Calendar

abstract class TodayBaseItemModel(context: Context, realm: Realm, entry: RealmEntry) : ItemModel() {
    val iconId: Int
    val indicatorDrawable: Drawable?
    val color: Int
    /**
     * Left as a var so TodayParentItemModel can clear it after checking the children.
     */
    var isInBottom = false
    val themeModel: EntryThemeModel?

    init {
        iconId = entry.iconId
        themeModel = entry.themeModel
        indicatorDrawable = context.getDrawable(R.drawable.indicator_color)
        val bgColor: Int
        if (themeModel == null) {
            val iconMeta = YearQueries.getIconMeta(context)
            var gradientColor: List<String>? = null
            // Without a theme, the icon ID is normalized and padded to look up a gradient. Its
            // first color becomes the background, and a missing meta or gradient leaves the color
            // at 0.
            bgColor = when {
                iconMeta != null && iconMeta.icoGradientColor.get(
                        YearQueries.padIconId(
                                YearQueries.normalizeIconId(
                                        iconId,
                                        context
                                )
                        )
                ).also { gradientColor = it } != null -> YearQueries.getBackgroundColor(
                        context,
                        gradientColor!![0]
                )
                else -> 0
            }
        } else {
            bgColor = themeModel.gradientColors[1]
        }
        color = bgColor

        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val day = calendar.get(Calendar.DAY_OF_YEAR)
        // True when at least one record exists for this entry on today's year and day of the year.
        isInBottom = RealmRecord.getCountByEntryIdAndDate(realm, entry.id, year, day) > 0

        // mutate() gives this drawable its own state, so the color filter does not tint other
        // drawables loaded from the same resource.
        indicatorDrawable?.mutate()?.apply {
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }
}
