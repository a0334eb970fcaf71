/*
 * Binds the fragment's RecyclerView and its empty-state ViewStub by resource ID. Butter Knife's
 * findRequiredViewAsType throws if either is missing or of another type, and unbind clears
 * nothing.
 */
package com.calvotro.ihour.ui.fragment;

import butterknife.internal.Utils;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;


public class ListFragment_ViewBinding implements Unbinder {

	public ListFragment_ViewBinding(ListFragment target, View source) {
		target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131296991, "field 'mRecyclerView'", RecyclerView.class);
		target.mStubEmpty = Utils.findRequiredViewAsType(source, 2131297088, "field 'mStubEmpty'", ViewStub.class);
	}

	@Override
	public void unbind() {

	}
}
