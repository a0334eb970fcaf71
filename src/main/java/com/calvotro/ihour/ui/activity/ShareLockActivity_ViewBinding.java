package com.calvotro.ihour.ui.activity;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calvotro.ihour.R;

/**
 * Binds the share and cancel buttons that onCreate wires up.
 */
public class ShareLockActivity_ViewBinding implements Unbinder {
    public ShareLockActivity_ViewBinding(ShareLockActivity target, View source) {
        target.mTextShare = Utils.findRequiredViewAsType(source, R.id.text_share, "field 'mTextShare'", TextView.class);
        target.mTextCancel = Utils.findRequiredViewAsType(source, R.id.text_cancel, "field 'mTextCancel'", TextView.class);
    }
}
