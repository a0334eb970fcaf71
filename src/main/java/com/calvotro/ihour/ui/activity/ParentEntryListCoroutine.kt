/*
 * Builds the list on the IO dispatcher, then swaps it into the adapter on the caller's dispatcher.
 */
package com.calvotro.ihour.ui.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ParentEntrySelectActivity.refreshDataList() {
    val newData = withContext(Dispatchers.IO) {
        loadEntryData()
    }
    adapter.items = newData
    adapter.notifyDataSetChanged()
}
