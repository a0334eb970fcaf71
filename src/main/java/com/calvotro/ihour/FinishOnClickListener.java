package com.calvotro.ihour;

import android.view.View;

public final class FinishOnClickListener implements View.OnClickListener {
  public final ListenerHolder fragment;

  public FinishOnClickListener(ListenerHolder f) {
    fragment = f;
  }

   @Override
   public final void onClick(View v) {
      // If getActivity returns null, this throws NullPointerException.
      fragment.getActivity().finish();
   }
}
