/*
 * Runnable that keeps a layout manager and a target position and, when run, jumps without
 * animation so that item sits at offset 0 from the layout's start edge.
 */
package com.calvotro.ihour.ui.views;

import androidx.recyclerview.widget.LinearLayoutManager;

final class PositionScrollTask implements Runnable {
    private final LinearLayoutManager layoutManager;
    private final int position;

    PositionScrollTask(LinearLayoutManager layoutManager, int position) {
        this.layoutManager = layoutManager;
        this.position = position;
    }

    @Override
    public final void run() {
        layoutManager.scrollToPositionWithOffset(position, 0);
    }
}
