/*
 * Builds parent-selection list items inside a default Realm instance that use closes afterwards.
 */
package com.calvotro.ihour.ui.activity

import io.realm.Realm

internal fun ParentEntrySelectActivity.loadEntryData() = Realm.getDefaultInstance().use { db ->
    ParentEntrySelectActivity.ParentEntrySelectHelper.buildItems(this, db, parentEntryId, currentChildEntryId)
}
