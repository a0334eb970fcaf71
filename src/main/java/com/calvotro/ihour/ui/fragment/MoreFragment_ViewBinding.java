package com.calvotro.ihour.ui.fragment;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calvotro.ihour.R;

public class MoreFragment_ViewBinding implements Unbinder {
  public MoreFragment_ViewBinding(MoreFragment target, View view) {
    target.mButtonSetting = Utils.findRequiredViewAsType(view, R.id.button_setting, "field 'mButtonSetting'", TextView.class);
    target.mButtonFeedback = Utils.findRequiredViewAsType(view, R.id.button_feedback, "field 'mButtonFeedback'", TextView.class);
    target.mButtonShare = Utils.findRequiredViewAsType(view, R.id.button_share, "field 'mButtonShare'", TextView.class);
    target.mWarpper = Utils.findRequiredViewAsType(view, R.id.warpper, "field 'mWarpper'", LinearLayout.class);
  }
}
