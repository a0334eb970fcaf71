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
        TimeWheelAdapter adapter = picker.adapterH;
        if (adapter != null) {
            // The wheel value is position plus 2, so position 0 selects 2.
            adapter.setValue(position + 2);
            return;
        }
        // Reached only when adapterH was never assigned. This call is expected to throw, and throw
        // null just ends the method.
        Intrinsics.throwUninitializedPropertyAccessException("adapterH");
        throw null;
    }
}
