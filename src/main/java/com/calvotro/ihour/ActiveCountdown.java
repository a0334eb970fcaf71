/*
 * Shows and finishes a countdown that TimerStartListener starts from the timer card. Each tick is
 * written into the start listener's countdownText as two-digit hours, minutes and seconds. Pausing
 * turns that text grey and resuming turns it the primary colour. At zero the timer switches to
 * counting up and, unless the activity is finishing, asks whether to stop; StopConfirmListener
 * does the stopping.
 */
package com.calvotro.ihour;

import android.text.format.DateUtils;
import android.view.View;

import com.calvotro.ihour.models.RealmTimerData;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;

public final class ActiveCountdown extends BaseCountdown {

    /**
     * The start listener holds the row's views and model; this class and StopConfirmListener read
     * them through it.
     */
    public final TimerStartListener listener;
    /**
     * The view the start tap came from; StopConfirmListener anchors the add-time dialog on it.
     */
    public final View anchorView;

    public ActiveCountdown(TimerStartListener listener, RealmTimerData cache, io.realm.Realm realm, View anchor) {
        super(cache, realm);
        this.listener = listener;
        this.anchorView = anchor;
    }

    @Override
    public final void onFinish() {
        // Counting up starts before the dialog, so time keeps accruing while the dialog is open or
        // when none is shown.
        startCountUp();
        TimerStartListener owner = listener;
        // No dialog is shown on a finishing activity. The adapter context must be a
        // BaseToolbarActivity for this cast.
        if (!((BaseToolbarActivity) owner.entryAdapter.context).isFinishing()) {
            EntryAdapter adapter = owner.entryAdapter;
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(adapter.context);
            String title = MessageFormat.format(adapter.context.getResources().getString(R.string.template_times_up), owner.model.getTitle());
            builder.setTitle(title);
            builder.setNegativeButton(adapter.context.getResources().getString(R.string.dialog_cancel),
                    new StopCancelListener());
            builder.setPositiveButton(adapter.context.getResources().getString(R.string.dialog_yes),
                    new StopConfirmListener(this));
            builder.show();
        }
    }

    @Override
    public final void onPaused() {
        listener.countdownText.setTextColor(listener.entryAdapter.context.getResources().getColor(R.color.colorAppGrey));
    }

    @Override
    public final void onResumed() {
        listener.countdownText.setTextColor(listener.entryAdapter.context.getResources().getColor(R.color.colorAppPrimary));
    }

    @Override
    public final void onTick(long millis) {
        // Example: 3,725,000 ms gives hours 1, minutes 62 % 60 = 2 and seconds 3725 % 60 = 5,
        // shown as 01:02:05. Hours do not wrap, so 100 hours shows as 100.
        int hours = (int) (millis / DateUtils.HOUR_IN_MILLIS);
        int minutes = (int) ((millis / DateUtils.MINUTE_IN_MILLIS) % 60);
        int seconds = (int) ((millis / DateUtils.SECOND_IN_MILLIS) % 60);
        NumberFormat formatter = new DecimalFormat("00");
        listener.countdownText.setText(formatter.format(hours) + ":" + formatter.format(minutes) + ":" + formatter.format(seconds));
    }
}
