/*
 * Binds SettingActivity's settings list and content container from a source view, and nulls them
 * on unbind. A missing or mistyped view throws at construction.
 */
package com.calvotro.ihour.ui.activity;

import butterknife.internal.Utils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Unbinder;

import com.calvotro.ihour.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.mListSetting = Utils.findRequiredViewAsType(source, R.id.list_view_setting, "field 'mListSetting'", ListView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContent'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Unlike the history and share-lock bindings, a repeated unbind returns quietly here
        // instead of throwing.
        if (target == null) return;
        this.target = null;

        target.mListSetting = null;
        target.mContent = null;
    }
}
