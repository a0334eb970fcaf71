/*
 * Stops the countdown TimerStartListener started, switches the card back to idle, and passes the
 * elapsed minutes to YearQueries.showAddTimeDialog.
 */
package com.calvotro.ihour;

import android.view.View;

public final class TimerStopListener implements View.OnClickListener {

    public final TimerStartListener listener;
    public final ActiveCountdown countdown;

    public TimerStopListener(TimerStartListener listener, ActiveCountdown countdown) {
        this.listener = listener;
        this.countdown = countdown;
    }

    @Override
    public final void onClick(View v) {
        TimerStartListener owner = listener;
        owner.runningLayout.setVisibility(View.GONE);
        owner.idleLayout.setVisibility(View.VISIBLE);
        BaseCountdown timer = countdown;
        timer.stop();
        owner.holder.dragLayout.onTimerStopped();
        EntryAdapter adapter = owner.entryAdapter;
        // Whole minutes rounded down plus one: 59,000 ms gives 1 and 60,000 ms gives 2.
        YearQueries.showAddTimeDialog(adapter.context, adapter.realm, v,
                owner.model.getEntryId(),
                (int) ((timer.accumulatedMillis + timer.elapsedMillis) / 60000L) + 1);
        // The toggle icon goes back to the running image for the next start.
        owner.toggleButton.setImageResource(R.drawable.ic_control_start);
        // Clearing the listener takes away DragListener's reset prompt for this row, since that
        // prompt needs the stop button to have a listener.
        owner.stopButton.setOnClickListener(null);
    }
}
