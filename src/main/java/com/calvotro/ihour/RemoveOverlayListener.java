/*
 * When an animation ends, removes the overlay frame from its parent. If the owning MainActivity
 * has started, it then clears the first-open preference and runs the activity's startup steps.
 */
package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvotro.ihour.ui.activity.MainActivity;

public final class RemoveOverlayListener extends AnimatorListenerAdapter {
  public final ViewGroup parent;
  public final FrameLayout overlay;
  public final TimerPositionListener listener;

  public RemoveOverlayListener(ViewGroup parent, FrameLayout overlay, TimerPositionListener listener) {
    super();
    this.parent = parent;
    this.overlay = overlay;
    this.listener = listener;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    this.parent.removeView(this.overlay);
    TimerPositionListener listener = this.listener;
    int count = MainActivity.instanceCount;
    MainActivity activity2 = (MainActivity) listener.owner;
    Intrinsics.checkNotNull(activity2, "");
    if (activity2.started) {
      // Preferences are loaded on demand so firstOpen reflects the stored value before it is
      // checked.
      if (!AppPreferences.loaded) {
        AppPreferences.loadPreferences(activity2);
      }
      // Cleared both in shared preferences and in the static copy, so later reads in this process
      // and future launches agree.
      if (AppPreferences.firstOpen) {
        PreferenceManager.getDefaultSharedPreferences(activity2).edit().putBoolean("PREFERENCE_FIRST_OPEN", false).apply();
        AppPreferences.firstOpen = false;
      }
      // Runs only after the overlay is gone and only while the activity is started; an activity
      // that has not started skips both calls.
      activity2.runStartupTasks();
      activity2.finishStartup();
    }
  }
}
