package com.calvotro.ihour.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calvotro.ihour.ViewBinder2;

/**
 * Only the recycler view is bound. unbind() is empty, so the fragment clears the field in
 * onDestroyView.
 */
public class AnalystFragment_ViewBinding implements Unbinder {

	public AnalystFragment_ViewBinding(AnalystFragment target, View source) {
		target.mRecyclerView = ViewBinder2.findViewAs(source, 2131296991, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {

	}
}
