/*
 * Click listener that finishes the activity hosting the given fragment.
 */
package com.calvotro.ihour;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FinishOnClickListener implements View.OnClickListener {
  public final Fragment fragment;

  public FinishOnClickListener(Fragment f) {
    fragment = f;
  }

   @Override
   public final void onClick(View v) {
      // The fragment must be attached when the click arrives, because getActivity() returns null
      // otherwise.
      fragment.getActivity().finish();
   }
}
