/*
 * A one-argument callback bound to one row of a MonsterPickerAdapter; it receives the clicked
 * view. The adapter, monster, name, view holder and position are captured when the row is bound,
 * so the position reported is the one from binding.
 */
package com.calvotro.ihour;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.Context;
import android.view.View;

import com.calvotro.ihour.models.Monster;

/**
 * Row click: stores the selection, shows a name tip, then notifies the owner and redraws its rows.
 */
public final class MonsterClickAction implements Function1 {
   public MonsterClickAction(MonsterPickerAdapter owner, Monster monster,
                      String monsterName, MonsterPickerAdapter.MonsterViewHolder holder, int position) {
      this.owner = owner;
      this.monster = monster;
      this.monsterName = monsterName;
      this.holder = holder;
      this.position = position;
   }

   public final MonsterPickerAdapter owner;
   public final Monster monster;
   public final String monsterName;
   public final MonsterPickerAdapter.MonsterViewHolder holder;
   public final int position;

   @Override
   public final Object invoke(final  Object o) {
      View view = (View) o;
      // The selection is set before notifyDataSetChanged so the redrawn rows see it.
      owner.selectedId = monster.getIdentifier();
      // An empty name shows no tip; the tip is anchored above the row's item view.
      if (monsterName.length() > 0) {
         Context context = holder.itemView.getContext();
         PopupTip tip = new PopupTip(context, monsterName);
         View itemView = holder.itemView;
         tip.showAbove(itemView);
      }

      owner.onMonsterClick.invoke(position, monster);
      owner.notifyDataSetChanged();
      // Returns Unit to satisfy Function1 when called from Java.
      return Unit.INSTANCE;
   }
}
