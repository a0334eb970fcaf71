/*
 * Handles the confirm button of the dialog an ActiveCountdown shows at zero. It stops the timer,
 * switches the row to idle, and offers to log the time, anchored on the view the start tap came
 * from.
 */
package com.calvotro.ihour;

import android.content.DialogInterface;
import android.view.View;

public final class StopConfirmListener implements DialogInterface.OnClickListener {

    public final ActiveCountdown countdown;

    public StopConfirmListener(ActiveCountdown countdown) {
        this.countdown = countdown;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActiveCountdown owner = countdown;
        owner.listener.runningLayout.setVisibility(View.GONE);
        owner.listener.idleLayout.setVisibility(View.VISIBLE);
        owner.stop();
        owner.listener.holder.dragLayout.onTimerStopped();
        TimerStartListener listener = owner.listener;
        // Whole minutes rounded down plus one: 59,000 ms gives 1 and 120,000 ms gives 3.
        YearQueries.showAddTimeDialog(listener.entryAdapter.context, owner.realm,
                owner.anchorView,
                listener.model.getEntryId(),
                (int) ((owner.accumulatedMillis + owner.elapsedMillis) / 60000L) + 1);
    }
}
