/*
 * Handles the confirm button of the dialog a restored ViewCountdown shows at zero. It stops the
 * timer, switches the row to idle, and passes the elapsed minutes to
 * YearQueries.showAddTimeDialog.
 */
package com.calvotro.ihour;

import android.content.DialogInterface;
import android.view.View;

public final class PauseConfirmListener implements DialogInterface.OnClickListener {

    public final ViewCountdown owner;

    public PauseConfirmListener(ViewCountdown countdown) {
        this.owner = countdown;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ViewCountdown countdown = owner;
        countdown.runningLayout.setVisibility(View.GONE);
        countdown.idleLayout.setVisibility(View.VISIBLE);
        countdown.stop();
        countdown.holder.dragLayout.onTimerStopped();
        // Whole minutes rounded down plus one: 1,500,000 ms accumulated and 30,000 elapsed give 25
        // + 1 = 26.
        YearQueries.showAddTimeDialog(countdown.entryAdapter.context, countdown.realm,
                countdown.holder.dragLayout,
                countdown.model.getEntryId(),
                (int) ((countdown.accumulatedMillis + countdown.elapsedMillis) / 60000L) + 1);
    }
}
