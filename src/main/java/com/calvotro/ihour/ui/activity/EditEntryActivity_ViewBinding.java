/*
 * Binds EditEntryActivity's container and recycler view fields to views found under a source view,
 * and clears them again on unbind. findRequiredViewAsType throws if a view id is missing or the
 * view has the wrong type, so binding fails at construction rather than later.
 */
package com.calvotro.ihour.ui.activity;

import butterknife.internal.Utils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calvotro.ihour.R;

public class EditEntryActivity_ViewBinding implements Unbinder {
    private EditEntryActivity target;

    public EditEntryActivity_ViewBinding(EditEntryActivity target, View source) {
        this.target = target;
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EditEntryActivity target = this.target;
        // The first unbind nulls target, so a second call lands here and throws; the reference is
        // dropped before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mContainer = null;
        target.mRecyclerView = null;
    }
}
