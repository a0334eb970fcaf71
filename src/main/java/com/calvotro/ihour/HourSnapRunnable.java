package com.calvotro.ihour;

import com.calvotro.ihour.ui.views.AddTimePickerView;

/**
 * Posted while a wheel of AddTimePickerView scrolls: moves the highlight to the row now in the
 * middle, the first visible list position plus the two padding rows. wheel 0 is the hour wheel,
 * any other value the minute wheel.
 */
public final class HourSnapRunnable implements Runnable {
    private final int firstVisiblePosition;
    private final int wheel;
    private final AddTimePickerView view;

    public HourSnapRunnable(int firstVisiblePosition, int wheel, AddTimePickerView view) {
        this.firstVisiblePosition = firstVisiblePosition;
        this.wheel = wheel;
        this.view = view;
    }

    @Override
    public void run() {
        TimeWheelAdapter adapter = wheel == 0 ? view.hourAdapter : view.minuteAdapter;
        adapter.setSelectedPosition(firstVisiblePosition + TimeWheelAdapter.PADDING_ROWS);
    }
}
