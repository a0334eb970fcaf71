package com.calvotro.ihour;

import com.calvotro.ihour.models.RealmEntriesRelation;
import com.calvotro.ihour.models.listItem.MonsterItemModel;

import java.util.Comparator;

/**
 * Kind 0 orders entry relations oldest first (timeStamp), so the first relation made wins. Kind 1
 * orders monster rows: the current focus companion first, then hatched monsters, newest hatch first.
 */
public final class SortComparator implements Comparator<Object> {

    private final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (kind == 0) {
            return Long.compare(((RealmEntriesRelation) o1).getTimeStamp(), ((RealmEntriesRelation) o2).getTimeStamp());
        }
        MonsterItemModel m1 = (MonsterItemModel) o1;
        MonsterItemModel m2 = (MonsterItemModel) o2;
        int order = Boolean.compare(m2.isCurrentFocusCompanionMonster(), m1.isCurrentFocusCompanionMonster());
        if (order == 0) order = Boolean.compare(m2.getUnlockedNum() > 0, m1.getUnlockedNum() > 0);
        if (order == 0) order = Long.compare(m2.getFirstTimeStamp(), m1.getFirstTimeStamp());
        return order;
    }
}
