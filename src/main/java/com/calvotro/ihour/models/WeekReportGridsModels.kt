/*
 * Holds an ordered list of per-item week models and derives views from it: a ranking by checked
 * days, optionally capped, plus a total row. Models are added with an id, icon and title, and
 * looked up by id. Callers then change each model's day data, so the total reflects the state at
 * the moment getShowModels runs.
 */
package com.calvotro.ihour.models

import android.content.Context
import com.calvotro.ihour.R

class WeekReportGridsModels(val context: Context) {

    private val modelList = arrayListOf<WeekReportGridsModel>()

    val models: List<WeekReportGridsModel>
        get() = modelList

    /**
     * Builds a new model on every read, so changes to it are never kept.
     */
    private val totalModel: WeekReportGridsModel
        get() {
            val model = WeekReportGridsModel(
                "all",
                "0",
                context.getString(R.string.persistence_total)
            )
            // Sums each model's count per day; with three models where one checked Monday and
            // another cancelled it, Monday totals 0.
            models.map { it.data }.forEach { map ->
                map.forEach {
                    model.data[it.key] = (model.data[it.key] ?: 0) + it.value
                }
            }

            model.data.forEach {
                val datas = models.map { weekReportGridsModel ->
                    weekReportGridsModel.data.getValue(
                        it.key
                    )
                }
                val isHaveAnotherChecked = datas.contains(1)
                // CHECKED_ALL needs the sum to equal the model count, for instance 1 in each of
                // three models. With no models, every sum is 0, so every day becomes CHECKED_ALL.
                // Otherwise CHECKED needs some model at exactly 1.
                when {
                    it.value == models.size -> model.status[it.key] = CalendarGridStatus.CHECKED_ALL
                    -it.value == models.size -> model.status[it.key] = CalendarGridStatus.UNDONE_ALL
                    isHaveAnotherChecked -> model.status[it.key] = CalendarGridStatus.CHECKED
                    else -> model.status[it.key] = CalendarGridStatus.NORMAL
                }
            }
            return model
        }

    fun addModel(id: String, icon: String, title: String) {
        modelList.add(WeekReportGridsModel(id, icon, title))
    }

    fun getModelById(id: String): WeekReportGridsModel? {
        return models.find { it.id == id }
    }

    fun getShowModels(
        isShowTotal: Boolean,
        sortedCount: Int? = null,
    ): List<WeekReportGridsModel> {
        // Sorts by the number of checked days; equal counts keep insertion order.
        val showModelsList = models.sortedByDescending {
            // Counts only days with a positive count, so cancelled days at -1 do not raise the
            // rank.
            it.data.values.count { value -> value > 0 }
        }.let {
            // A null count keeps every model; take returns the whole list when the count exceeds
            // its size.
            sortedCount?.let { count ->
                it.take(count)
            } ?: it
        }.toMutableList()
        // The total is appended after the cap, so it is not counted in sortedCount.
        if (isShowTotal) {
            showModelsList.add(totalModel)
        }
        return showModelsList
    }

    fun getTopIconIds(sortedCount: Int): List<String> {
        return getShowModels(false, sortedCount).map { it.iconId }
    }

    override fun toString(): String {
        return models.toString()
    }

}
