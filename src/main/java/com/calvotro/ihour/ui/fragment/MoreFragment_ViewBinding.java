/*
 * Binds the fragment's four view fields. The constructor finds each required view by id under the
 * given root, checks its type and assigns it to the target. unbind clears those fields and the
 * target reference, and a second call throws.
 */
package com.calvotro.ihour.ui.fragment;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calvotro.ihour.R;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  public MoreFragment_ViewBinding(MoreFragment target, View view) {
    this.target = target;

    // The lookup fails when the id is missing or has another view type; the quoted field name goes
    // into that error.
    target.mButtonSetting = Utils.findRequiredViewAsType(view, R.id.button_setting, "field 'mButtonSetting'", TextView.class);
    target.mButtonFeedback = Utils.findRequiredViewAsType(view, R.id.button_feedback, "field 'mButtonFeedback'", TextView.class);
    target.mButtonShare = Utils.findRequiredViewAsType(view, R.id.button_share, "field 'mButtonShare'", TextView.class);
    target.mWarpper = Utils.findRequiredViewAsType(view, R.id.warpper, "field 'mWarpper'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    // A non-null target marks a live binding, and clearing it here makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonSetting = null;
    target.mButtonFeedback = null;
    target.mButtonShare = null;
    target.mWarpper = null;
  }
}
