/*
 * Binds ShareLockActivity's share and cancel text views from a source view and nulls them on
 * unbind.
 */
package com.calvotro.ihour.ui.activity;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calvotro.ihour.R;

public class ShareLockActivity_ViewBinding implements Unbinder {
    private ShareLockActivity target;

    public ShareLockActivity_ViewBinding(ShareLockActivity target, View source) {
        this.target = target;
        // Both views must exist in the layout as TextViews, or the constructor throws before the
        // activity can attach its click listeners.
        target.mTextShare = Utils.findRequiredViewAsType(source, R.id.text_share, "field 'mTextShare'", TextView.class);
        target.mTextCancel = Utils.findRequiredViewAsType(source, R.id.text_cancel, "field 'mTextCancel'", TextView.class);
    }

    /** Clears the bound fields; a second call is an error, as in ButterKnife. */
    @Override
    public void unbind() {
        ShareLockActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is dropped before the fields are cleared, so the check above catches any later
        // call.
        this.target = null;
        target.mTextShare = null;
        target.mTextCancel = null;
    }
}
