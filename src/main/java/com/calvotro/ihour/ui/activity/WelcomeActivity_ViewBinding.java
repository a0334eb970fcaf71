/*
 * Binds WelcomeActivity's confirm and help text views and its five image views from a source view,
 * and nulls all seven on unbind.
 */
package com.calvotro.ihour.ui.activity;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calvotro.ihour.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        this.target = target;
        // Each lookup checks both presence and type, so a layout missing any of these ids fails
        // here, before the activity touches the fields.
        target.mTextConfirm = Utils.findRequiredViewAsType(source, R.id.text_confirm, "field 'mTextConfirm'", TextView.class);
        target.mTextHelp = Utils.findRequiredViewAsType(source, R.id.text_help, "field 'mTextHelp'", TextView.class);
        target.mImageGuid1 = Utils.findRequiredViewAsType(source, R.id.imageview_guide1, "field 'mImageGuid1'", ImageView.class);
        target.mDot1 = Utils.findRequiredViewAsType(source, R.id.imageview_dot1, "field 'mDot1'", ImageView.class);
        target.mImageTop = Utils.findRequiredViewAsType(source, R.id.imageview_top, "field 'mImageTop'", ImageView.class);
        target.mImageBottom = Utils.findRequiredViewAsType(source, R.id.imageview_bottom, "field 'mImageBottom'", ImageView.class);
        target.mDot2 = Utils.findRequiredViewAsType(source, R.id.imageview_dot2, "field 'mDot2'", ImageView.class);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // A repeated unbind returns without effect, because the first call nulled target.
        if (target == null) return;
        this.target = null;
        // All seven fields are cleared, so the activity keeps no references to the views after
        // unbinding.
        target.mTextConfirm = null;
        target.mTextHelp = null;
        target.mImageGuid1 = null;
        target.mDot1 = null;
        target.mImageTop = null;
        target.mImageBottom = null;
        target.mDot2 = null;
    }
}
