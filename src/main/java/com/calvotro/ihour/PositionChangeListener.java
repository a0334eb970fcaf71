/*
 * Shows the idle layout's time alert as the slot picker moves; slots of zero or more minutes show
 * it and negative ones hide it.
 */
package com.calvotro.ihour;

import android.view.View;

import com.calvotro.ihour.models.DataTime;
import com.calvotro.ihour.ui.views.PickerRecyclerView;

public final class PositionChangeListener implements PickerRecyclerView.PositionChangeListener {
    public final DragListener owner;

    public PositionChangeListener(DragListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onPositionChanged(int pos) {
        // Uses the same offset of two as TimerStartListener, so both read the same option for a
        // picker position.
        int value = ((DataTime) owner.timeSlotAdapter.options.get(pos + 2)).getMinutes();
        View idleLayout = owner.idleLayout;
        if (value < 0) {
            idleLayout.findViewById(R.id.toast_time_alert).setVisibility(View.GONE);
        } else {
            idleLayout.findViewById(R.id.toast_time_alert).setVisibility(View.VISIBLE);
        }
    }
}
