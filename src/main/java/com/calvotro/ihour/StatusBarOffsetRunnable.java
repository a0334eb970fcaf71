/*
 * Pushes a view below the status bar by setting its top margin to the status bar height plus 18
 * dp. It does nothing once the fragment has no activity.
 */
package com.calvotro.ihour;

import android.view.View;
import android.view.ViewGroup;

import com.calvotro.clover_common.ViewHelper;

public final class StatusBarOffsetRunnable implements Runnable {
  public final SignInViewHolder fragment;
  public final View view;

  public StatusBarOffsetRunnable(SignInViewHolder fragment, View view) {
    this.fragment = fragment;
    this.view = view;
  }

  @Override
  public final void run() {
    // SignInViewHolder is assigned to a Fragment variable, so it is a Fragment subclass.
    androidx.fragment.app.Fragment fragment = this.fragment;
    if(fragment.getActivity() == null)
      return;
    View view = this.view;
    // The view's parent must supply MarginLayoutParams, otherwise the cast throws
    // ClassCastException.
    ViewGroup.MarginLayoutParams newLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    int statusbarHeight = ViewHelper.getStatusBarHeight(fragment.getActivity());
    newLayoutParams.topMargin = ViewHelper.dp2px(18F) + statusbarHeight;
    // Setting the params again triggers a relayout with the new margin.
    view.setLayoutParams(newLayoutParams);
  }
}
