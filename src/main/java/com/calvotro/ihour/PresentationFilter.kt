package com.calvotro.ihour

import com.calvotro.clover_app.models.presentaion.CSPresentationConditionsModel
import com.calvotro.clover_app.models.presentaion.CSPresentationHistoryModel
import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel

/** Checks a presentation's conditions against its history and the app's global variables. */
object PresentationFilter {

    /** Names of the global variables currently set; conditions may require some of them. */
    @JvmField
    val globalVariables: MutableSet<String> = java.util.LinkedHashSet()

    /**
     * True when item may show: it has no conditions, or one of its condition sets holds. history
     * is null for an item never presented.
     */
    @JvmStatic
    fun matches(item: CSPresentationItemModel, history: CSPresentationHistoryModel?): Boolean {
        val conditions = item.raw_conditions
        if (conditions.isNullOrEmpty()) return true
        return conditions.any { holds(it, history) }
    }

    /** One condition set holds when each of its limits and requirements does. */
    private fun holds(condition: CSPresentationConditionsModel, history: CSPresentationHistoryModel?): Boolean {
        val maxTimes = condition.from_install_max_show_times
        if (maxTimes > 0 && history != null && history.presentTimes >= maxTimes) return false
        val required = condition.contains_in_global_variables?.keys
        if (required != null && !globalVariables.containsAll(required)) return false
        return true
    }
}
