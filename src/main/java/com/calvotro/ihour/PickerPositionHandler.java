package com.calvotro.ihour;

import android.content.Context;

import com.calvotro.ihour.ui.views.PickerListView;

/**
 * Listens to the planning type wheel: a new type (0 none, 1 daily, 2 weekly, the wheel position)
 * fills the amount wheel with that type's options and moves it to the first one.
 */
public final class PickerPositionHandler implements PickerListView.PositionChangeListener {
    public final PickerListView minutePicker;
    public final PickerAdapter minuteAdapter;
    public final Context context;

    public PickerPositionHandler(PickerListView minutePicker, PickerAdapter minuteAdapter, Context context) {
        this.minutePicker = minutePicker;
        this.minuteAdapter = minuteAdapter;
        this.context = context;
    }

    /** Called by the type wheel with its new position. */
    public void onCurrentPosChanged(int position) {
        minuteAdapter.items = YearQueries.buildDurationOptions(position, context);
        minuteAdapter.notifyDataSetChanged();
        minutePicker.setPosition(0);
    }
}
