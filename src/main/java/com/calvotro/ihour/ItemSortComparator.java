package com.calvotro.ihour;

import com.calvotro.ihour.models.listItem.TodayBaseItemModel;

import java.util.Comparator;

/**
 * Orders today rows: rows whose entry has no record today come first, rows already done today
 * (isInBottom) sink to the bottom. The sort is stable, so rows keep their entry order otherwise.
 * Objects that are not today rows count as not done.
 */
public class ItemSortComparator implements Comparator<Object> {

    /** Kind 0, the only ordering the callers ask for. */
    public ItemSortComparator(int kind) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        return Boolean.compare(isInBottom(o1), isInBottom(o2));
    }

    private static boolean isInBottom(Object item) {
        return item instanceof TodayBaseItemModel && ((TodayBaseItemModel) item).isInBottom();
    }
}
