package com.calvotro.ihour.ui.activity;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calvotro.ihour.R;

/**
 * Binds the welcome screen views. Each quoted name must match the target field exactly, including
 * mImageGuid1.
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        target.mTextConfirm = Utils.findRequiredViewAsType(source, R.id.text_confirm, "field 'mTextConfirm'", TextView.class);
        target.mTextHelp = Utils.findRequiredViewAsType(source, R.id.text_help, "field 'mTextHelp'", TextView.class);
        target.mImageGuid1 = Utils.findRequiredViewAsType(source, R.id.imageview_guide1, "field 'mImageGuid1'", ImageView.class);
        target.mDot1 = Utils.findRequiredViewAsType(source, R.id.imageview_dot1, "field 'mDot1'", ImageView.class);
        target.mImageTop = Utils.findRequiredViewAsType(source, R.id.imageview_top, "field 'mImageTop'", ImageView.class);
        target.mImageBottom = Utils.findRequiredViewAsType(source, R.id.imageview_bottom, "field 'mImageBottom'", ImageView.class);
        target.mDot2 = Utils.findRequiredViewAsType(source, R.id.imageview_dot2, "field 'mDot2'", ImageView.class);
    }
}
