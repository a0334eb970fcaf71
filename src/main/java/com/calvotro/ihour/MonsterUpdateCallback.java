/*
 * Handles a pick from a monster list. Given a position and a Monster, it scrolls the RecyclerView
 * to that position, records the monster as the sheet's current one and shows it in the sheet's
 * detail view.
 */
package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotro.ihour.models.Monster;

public final /* synthetic */ class MonsterUpdateCallback implements Function2 {
    public final /* synthetic */ RecyclerView recyclerView;
    public final /* synthetic */ MonsterSheet sheet;

    public /* synthetic */ MonsterUpdateCallback(RecyclerView recyclerView, MonsterSheet sheet) {
        this.recyclerView = recyclerView;
        this.sheet = sheet;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // p0 must be an Integer and p1 a Monster, or the casts throw; a null monster fails the
        // data check below.
        int intValue = ((Integer) p0).intValue();
        Monster monster = (Monster) p1;
        RecyclerView recyclerView = this.recyclerView;
        Intrinsics.checkNotNullParameter(recyclerView, "$this_apply");
        MonsterSheet sheet = this.sheet;
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        Intrinsics.checkNotNullParameter(monster, "data");
        recyclerView.smoothScrollToPosition(intValue);
        // currentMonster is set before showMonster runs on the sheet's detail view.
        sheet.currentMonster = monster;
        sheet.showMonster(sheet.detailView, monster, true);
        return Unit.INSTANCE;
    }
}
