package com.calvotro.ihour;

import android.app.Activity;
import android.view.View;

import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.ui.activity.EntryInfoActivity;
import com.calvotro.ihour.ui.activity.ParentEntrySelectActivity;

public final class RowClickListener implements View.OnClickListener {
    public final int mode;
    public final EntryRowBinder host;
    public final DataDisplayModel model;

    public RowClickListener(EntryRowBinder binder, DataDisplayModel dataDisplayModel, int i) {
        this.mode = i;
        this.host = binder;
        this.model = dataDisplayModel;
    }

    @Override
    public final void onClick(View view) {
        DataDisplayModel dataDisplayModel = this.model;
        EntryRowBinder binder = this.host;
        int i = this.mode;
        binder.getClass();
        switch (i) {
            case 0:
                int i2 = ParentEntrySelectActivity.zero;
                ParentEntrySelectActivity.Starter.start((Activity) binder.context, dataDisplayModel.getEntryId(), binder.entry.getId());
                break;
            default:
                int i3 = EntryInfoActivity.DEFAULT_MODE;
                EntryInfoActivity.ModelFactory.start(binder.context, dataDisplayModel.getEntryId());
                break;
        }
    }
}
