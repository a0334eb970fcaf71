package com.calvotro.ihour.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calvotro.ihour.BindingUtils;
import com.calvotro.ihour.R;

/**
 * Binds the welcome screen views. Each quoted name must match the target field exactly, including
 * mImageGuid1.
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        target.mTextConfirm = BindingUtils.findRequiredViewAsType(source, R.id.text_confirm, "field 'mTextConfirm'", TextView.class);
        target.mTextHelp = BindingUtils.findRequiredViewAsType(source, R.id.text_help, "field 'mTextHelp'", TextView.class);
        target.mImageGuid1 = BindingUtils.findRequiredViewAsType(source, R.id.imageview_guide1, "field 'mImageGuid1'", ImageView.class);
        target.mDot1 = BindingUtils.findRequiredViewAsType(source, R.id.imageview_dot1, "field 'mDot1'", ImageView.class);
        target.mImageTop = BindingUtils.findRequiredViewAsType(source, R.id.imageview_top, "field 'mImageTop'", ImageView.class);
        target.mImageBottom = BindingUtils.findRequiredViewAsType(source, R.id.imageview_bottom, "field 'mImageBottom'", ImageView.class);
        target.mDot2 = BindingUtils.findRequiredViewAsType(source, R.id.imageview_dot2, "field 'mDot2'", ImageView.class);
    }
}
