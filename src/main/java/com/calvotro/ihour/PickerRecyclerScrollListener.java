package com.calvotro.ihour;

import androidx.recyclerview.widget.RecyclerView;

import com.calvotro.ihour.ui.views.PickerRecyclerView;

/** Scroll listener of a PickerRecyclerView: snaps to the nearest item when a scroll comes to rest. */
public final class PickerRecyclerScrollListener extends RecyclerView.OnScrollListener {
    private final PickerRecyclerView picker;

    public PickerRecyclerScrollListener(PickerRecyclerView picker) {
        this.picker = picker;
    }

    /**
     * A drag clears snapPending; the next idle snaps once. The snap's own smooth scroll ends in
     * another idle, and snapPending keeps that one from snapping again.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            picker.snapPending = false;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (!picker.snapPending) {
                picker.snapToNearestItem();
            }
            picker.snapPending = true;
        }
    }
}
