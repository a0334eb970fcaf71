/*
 * Binds MainActivity's toolbar, tab layout and view pager fields to views found under a source
 * view, and nulls them on unbind. A missing or mistyped view throws when the binding is
 * constructed.
 */
package com.calvotro.ihour.ui.activity;

import butterknife.internal.Utils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.calvotro.ihour.R;
import com.calvotro.ihour.ui.views.StuckViewPager;
import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Final and never cleared, so unbind has no record of an earlier call; a repeated unbind just
     * nulls the same three fields again without error.
     */
    private final MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", StuckViewPager.class);
    }

    @Override
    public void unbind() {
        target.mToolBar = null;
        target.mTab = null;
        target.mViewpager = null;
    }
}
