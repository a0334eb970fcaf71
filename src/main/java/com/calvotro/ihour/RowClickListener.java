/*
 * Click handler for an entry row, chosen by mode. Mode 0 opens the parent entry picker for the
 * row's entry together with the adapter's current entry id. Any other mode opens the entry info
 * screen for the row's entry.
 */
package com.calvotro.ihour;

import android.app.Activity;
import android.view.View;

import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.ui.activity.EntryInfoActivity;
import com.calvotro.ihour.ui.activity.ParentEntrySelectActivity;

public final class RowClickListener implements View.OnClickListener {
    public final int mode;
    public final EntryAdapter host;
    public final DataDisplayModel model;

    public RowClickListener(EntryAdapter binder, DataDisplayModel dataDisplayModel, int i) {
        this.mode = i;
        this.host = binder;
        this.model = dataDisplayModel;
    }

    @Override
    public final void onClick(View view) {
        DataDisplayModel dataDisplayModel = this.model;
        EntryAdapter binder = this.host;
        int i = this.mode;
        // Throws NullPointerException before any navigation if the adapter is null.
        binder.getClass();
        switch (i) {
            case 0:
                // The adapter's context is cast to Activity, so mode 0 needs an Activity context;
                // any other context throws ClassCastException.
                ParentEntrySelectActivity.ParentEntrySelectHelper.start((Activity) binder.context, dataDisplayModel.getEntryId(), binder.entry.getId());
                break;
            default:
                EntryInfoActivity.ModelFactory.start(binder.context, dataDisplayModel.getEntryId());
                break;
        }
    }
}
