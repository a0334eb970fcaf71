/*
 * Binds HistoryActivity's list view and empty-state view from a source view, and nulls both on
 * unbind. A missing id throws when the binding is constructed.
 */
package com.calvotro.ihour.ui.activity;

import butterknife.internal.Utils;
import android.view.View;

import butterknife.Unbinder;

import com.calvotro.ihour.R;
import com.calvotro.ihour.ui.views.PinnedSectionListView;

public class HistoryActivity_ViewBinding implements Unbinder {
    private HistoryActivity target;

    public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PinnedSectionListView.class);
        // mViewEmpty is bound as a plain View, so only its presence is checked, not its type.
        target.mViewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'mViewEmpty'");
    }

    @Override
    public void unbind() {
        HistoryActivity target = this.target;
        // A repeated unbind throws, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mViewEmpty = null;
    }
}
