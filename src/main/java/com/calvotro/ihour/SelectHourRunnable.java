package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import com.calvotro.ihour.ui.views.FocusTimePickerView;

public final class SelectHourRunnable implements Runnable {

    public final int position;
    public final FocusTimePickerView owner;

    public SelectHourRunnable(FocusTimePickerView view, int position) {
        this.owner = view;
        this.position = position;
    }

    @Override
    public final void run() {
        FocusTimePickerView picker = owner;
        Intrinsics.checkNotNullParameter(picker, "this$0");
        // Throws when adapterH was never assigned. The selected item is position plus 2, so
        // position 0 selects 2.
        picker.getAdapterH().setSelectedPosition(position + 2);
    }
}
