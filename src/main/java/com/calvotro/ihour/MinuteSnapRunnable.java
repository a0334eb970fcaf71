package com.calvotro.ihour;

import com.calvotro.ihour.ui.views.AddTimePickerView;

/** The minute wheel's form of HourSnapRunnable: highlights the row now in the middle. */
public final class MinuteSnapRunnable implements Runnable {
    private final HourSnapRunnable snap;

    public MinuteSnapRunnable(AddTimePickerView view, int firstVisiblePosition) {
        this.snap = new HourSnapRunnable(firstVisiblePosition, 1, view);
    }

    @Override
    public void run() {
        snap.run();
    }
}
