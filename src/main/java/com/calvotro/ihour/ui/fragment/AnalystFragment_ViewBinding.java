/*
 * Binds the fragment's RecyclerView by resource ID; Butter Knife's findRequiredViewAsType throws
 * if it is missing or of another type.
 */
package com.calvotro.ihour.ui.fragment;

import butterknife.internal.Utils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;


public class AnalystFragment_ViewBinding implements Unbinder {

	public AnalystFragment_ViewBinding(AnalystFragment target, View source) {
		target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131296991, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {

	}
}
