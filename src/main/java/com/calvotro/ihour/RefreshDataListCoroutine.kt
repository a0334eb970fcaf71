/*
 * Rebuilds the sort screen's list from Realm. Entries without a parent entry become
 * SortParentItemModels on the IO dispatcher. The adapter is then updated in the caller's context.
 */
package com.calvotro.ihour

import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.models.listItem.SortParentItemModel
import com.calvotro.ihour.ui.activity.SortActivity
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 刷新数据列表：读取没有父条目的条目后更新适配器 */
suspend fun refreshDataList(sortActivity: SortActivity) {
  val data = withContext(Dispatchers.IO) {
    // use closes the Realm instance once the list is returned, so each model is built while the
    // instance is still open.
    Realm.getDefaultInstance().use { realm ->
      val entries = RealmEntry.getAllModels(realm)
      val result =
        java.util.ArrayList<SortParentItemModel>()
      for (entry in entries) {
        val isFirstTag = !entry.hasParentEntry(realm)
        if (!isFirstTag) continue
        result.add(SortParentItemModel(sortActivity, realm, entry))
      }
      return@use result
    }
  }
  sortActivity.adapter.items = data
  sortActivity.adapter.notifyDataSetChanged()
}
