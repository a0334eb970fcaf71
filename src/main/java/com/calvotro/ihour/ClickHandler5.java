package com.calvotro.ihour;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.View;

import com.calvotro.ihour.ui.activity.GuideActivity;
import com.calvotro.ihour.ui.fragment.ListFragment;

/**
 * One listener for two actions, picked by kind: 1 launches the guide, any other kind invokes a
 * callback. (Kind 0, a document picker of a fragment the app does not have, had no caller.)
 */
public final class ClickHandler5 implements View.OnClickListener {
   public final int kind;

   public ClickHandler5(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   public final Object target;

   @Override
   public final void onClick(View v) {
      Object t = target;
      switch (kind) {
         case 1:
            ListFragment f = (ListFragment) t;
            final Context context = f.requireContext();
            GuideActivity.Launcher.launchWithForceShow(context, false);
            break;

         default:
            ((Function1) t).invoke(v);
            // The view is disabled right after the callback runs, so repeated taps do nothing
            // until the task posted 300 ms later runs.
            v.setEnabled(false);
            v.postDelayed(() -> v.setEnabled(true), 300L);
      }
   }
}
