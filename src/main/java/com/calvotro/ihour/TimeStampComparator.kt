/*
 * Comparator over MonsterItemModel that passes the second item's firstTimeStamp to
 * EventRecord.compareTimestamps before the first's, which reverses that method's order.
 */
package com.calvotro.ihour

import com.calvotro.ihour.models.listItem.MonsterItemModel
import java.util.Comparator

/**
 * Orders monsters by firstTimeStamp, newest first.
 */
class TimeStampComparator<T> : Comparator<MonsterItemModel> {
    override fun compare(
        object1: MonsterItemModel,
        object2: MonsterItemModel
    ): Int {
        return EventRecord.compareTimestamps(
            object2.firstTimeStamp,
            object1.firstTimeStamp
        )
    }
}
