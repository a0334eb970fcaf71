/*
 * Defers the achievement display as a Runnable: the constructor captures a shared boolean holder,
 * a context, a Realm and a view, and run shows achievements only if the holder is true at that
 * moment.
 */
package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import android.content.Context;
import android.view.View;

public final class AchievementCallback implements Runnable {
    public final Ref.BooleanRef flag;
    public final Context context;
    public final io.realm.Realm realm;
    public final View parentView;

    public AchievementCallback(final Ref.BooleanRef shouldShow, final Context context, final io.realm.Realm realm, final View view) {
      this.flag = shouldShow;
      this.context = context;
      this.realm = realm;
      this.parentView = view;
    }

    @Override
    public final void run() {
      Ref.BooleanRef flag = this.flag;
      Context context = this.context;
      io.realm.Realm mRealm = this.realm;
      View parentView = this.parentView;
      Intrinsics.checkNotNull(parentView, "$parentView");
      // The holder is read when run executes, not when it is built, so a change made after posting
      // still takes effect.
      if (flag.element) {
        FocusStatisticsHelper.INSTANCE.showAchievements(context, mRealm, parentView);
      }
    }
  }
