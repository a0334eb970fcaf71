package com.calvotro.ihour;

import android.content.Context;

import com.calvotro.ihour.models.listItem.MonthReportCardItemModel;
import com.calvotro.ihour.models.listItem.WeekReportCardItemModel;
import com.calvotro.ihour.ui.fragment.AnalystFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

import io.realm.d;

/**
 * Builds the Reports tab list off the main thread: this week's card, then one card per month from
 * the current one back a year (the current month's card is forced, older months only show when
 * they have records). The list is posted as an AnalystFragment.LoadedEvent.
 */
public final class LoadMessagesTask implements Runnable {
    /** Months listed, the current one included. */
    private static final int MONTHS = 12;

    private final Context context;

    public LoadMessagesTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ArrayList<Object> items = new ArrayList<>();
        d realm = d.getDefaultInstance();
        try {
            Calendar now = Calendar.getInstance();
            WeekReportCardItemModel week = CalendarGraphHelperKt.createWeekReportCard(context, realm,
                    now.get(Calendar.YEAR), now.get(Calendar.WEEK_OF_YEAR), false);
            if (week != null) {
                items.add(week);
            }
            Calendar month = Calendar.getInstance();
            for (int i = 0; i < MONTHS; i++) {
                MonthReportCardItemModel card = CalendarGraphHelperKt.createMonthReportCard(context, realm,
                        month.get(Calendar.YEAR), month.get(Calendar.MONTH), i == 0);
                if (card != null) {
                    items.add(card);
                }
                month.add(Calendar.MONTH, -1);
            }
        } finally {
            realm.close();
        }
        AnalystFragment.LoadedEvent event = new AnalystFragment.LoadedEvent();
        event.items = items;
        EventBus.getDefault().post(event);
    }
}
