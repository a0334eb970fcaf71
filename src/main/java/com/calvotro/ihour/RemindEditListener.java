/*
 * Opens a time picker that starts at the reminder's stored hour and minute. Picking a time
 * replaces only those fields, keeping the date, then rebuilds the row text from the updated
 * reminder through YearQueries.getRemindText.
 */
package com.calvotro.ihour;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.calvotro.ihour.models.RealmRemind;

import java.util.Calendar;

/**
 * A tap on a reminder row: a time picker sets the reminder's time of day, and the row's text is
 * written again.
 */
public final class RemindEditListener implements View.OnClickListener {
    public final EntryAdapter adapter;
    public final RealmRemind remind;
    public final TextView textView;

    public RemindEditListener(EntryAdapter adapter, RealmRemind remind, TextView textView) {
        this.adapter = adapter;
        this.remind = remind;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // The picker's callback reuses this calendar, so the stored date survives and only the
        // time of day changes.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(remind.getTimeStamp());
        new TimePickerDialog(adapter.context, (picker, hourOfDay, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            // Seconds and milliseconds are cleared so the time falls exactly on the minute: a
            // stored 06:05:42.123 set to 7:30 becomes 07:30:00.000 on the same day.
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            remind.setTimeStamp(calendar.getTimeInMillis());
            textView.setText(YearQueries.getRemindText(adapter.context, remind));
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                DateFormat.is24HourFormat(adapter.context)).show();
    }
}
