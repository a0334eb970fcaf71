/*
 * A countdown for a timer restored from its stored RealmTimerData when EntryAdapter binds a timer
 * card. Ticks are shown in countdownText as two-digit hours, minutes and seconds, and pausing or
 * resuming switches that text between grey and the primary colour. At zero it starts counting up
 * and, unless the activity is finishing, asks whether to stop, with PauseConfirmListener doing the
 * stopping and logging. PauseConfirmListener reads the row views and holder through its fields.
 */
package com.calvotro.ihour;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.RealmTimerData;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;

public final class ViewCountdown extends BaseCountdown {

    public final EntryAdapter entryAdapter;
    public final TextView countdownText;
    public final DataDisplayModel model;
    public final View runningLayout;
    public final View idleLayout;
    public final EntryAdapter.ItemViewHolder holder;

    public ViewCountdown(EntryAdapter entryAdapter, RealmTimerData cache, io.realm.Realm realm,
                         TextView text, DataDisplayModel dataModel,
                         View runningLayout, View idleLayout,
                         EntryAdapter.ItemViewHolder holder) {
        super(cache, realm);
        this.entryAdapter = entryAdapter;
        this.countdownText = text;
        this.model = dataModel;
        this.runningLayout = runningLayout;
        this.idleLayout = idleLayout;
        this.holder = holder;
    }

    @Override
    public final void onFinish() {
        // Counting up starts before the dialog, so time keeps accruing while the dialog is open or
        // when none is shown.
        startCountUp();
        EntryAdapter adapter = entryAdapter;
        // No dialog is shown on a finishing activity. The adapter context must be a
        // BaseToolbarActivity for this cast.
        if (!((BaseToolbarActivity) adapter.context).isFinishing()) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(adapter.context);
            String title = MessageFormat.format(adapter.context.getResources().getString(R.string.template_times_up), model.getTitle());
            builder.setTitle(title);
            builder.setNegativeButton(adapter.context.getResources().getString(R.string.dialog_cancel),
                    new PauseCancelListener());
            builder.setPositiveButton(adapter.context.getResources().getString(R.string.dialog_yes),
                    new PauseConfirmListener(this));
            builder.show();
        }
    }

    @Override
    public final void onPaused() {
        int color = entryAdapter.context.getResources().getColor(R.color.colorAppGrey);
        countdownText.setTextColor(color);
    }

    @Override
    public final void onResumed() {
        int color = entryAdapter.context.getResources().getColor(R.color.colorAppPrimary);
        countdownText.setTextColor(color);
    }

    @Override
    public final void onTick(long millis) {
        // Example: 7,384,000 ms gives hours 2, minutes 123 % 60 = 3 and seconds 7384 % 60 = 4,
        // shown as 02:03:04; hours do not wrap.
        int hours = (int) (millis / DateUtils.HOUR_IN_MILLIS);
        int minutes = (int) ((millis / DateUtils.MINUTE_IN_MILLIS) % 60);
        int seconds = (int) ((millis / DateUtils.SECOND_IN_MILLIS) % 60);
        NumberFormat formatter = new DecimalFormat("00");
        String text = formatter.format(hours) + ":" + formatter.format(minutes) + ":" + formatter.format(seconds);
        countdownText.setText(text);
    }
}
