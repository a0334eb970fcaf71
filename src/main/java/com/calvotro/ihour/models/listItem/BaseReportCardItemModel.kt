/*
 * Base for report card rows. Subclasses supply the layout, a detail flag and a Calendar used for
 * sorting, and isFirstModel starts false.
 */
package com.calvotro.ihour.models.listItem

import com.calvotro.ihour.ListItemModel
import java.util.Calendar

abstract class BaseReportCardItemModel : ListItemModel.ItemModel() {

    var isFirstModel = false

    abstract val isDetailed: Boolean

    abstract override fun getLayoutId(): Int

    abstract val sortCalendar: Calendar
}
