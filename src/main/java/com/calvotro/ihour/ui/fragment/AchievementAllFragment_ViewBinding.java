/*
 * Binds the fragment's tab layout and view pager by resource ID. Butter Knife's
 * findRequiredViewAsType throws if either view is missing or of another type, and unbind leaves
 * both fields set.
 */
package com.calvotro.ihour.ui.fragment;

import butterknife.internal.Utils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

public class AchievementAllFragment_ViewBinding implements Unbinder {

	public AchievementAllFragment_ViewBinding(AchievementAllFragment target, View source) {
		target.mTab = Utils.findRequiredViewAsType(source, 2131297104, "field 'mTab'", TabLayout.class);
		target.mViewpager = Utils.findRequiredViewAsType(source, 2131297374, "field 'mViewpager'", ViewPager.class);
	}

	@Override
	public void unbind() {

	}
}
