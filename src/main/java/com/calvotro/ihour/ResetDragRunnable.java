/*
 * Puts a row's drag layout into its running state; EntryAdapter posts it when binding a row that
 * has a stored timer.
 */
package com.calvotro.ihour;

public final class ResetDragRunnable implements Runnable {
    public final EntryAdapter.ItemViewHolder holder;

    public ResetDragRunnable(EntryAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.dragLayout.onTimerRunning();
    }
}
