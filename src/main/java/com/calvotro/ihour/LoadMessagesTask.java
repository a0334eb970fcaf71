package com.calvotro.ihour;

import android.content.Context;

import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.RealmArchivedAchievement;
import com.calvotro.ihour.models.RealmFocusAchievement;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.models.listItem.AchievementStatisticsModel;
import com.calvotro.ihour.models.listItem.EntryCountModel;
import com.calvotro.ihour.models.listItem.MonsterStatusModel;
import com.calvotro.ihour.models.listItem.MonthReportCardItemModel;
import com.calvotro.ihour.models.listItem.WeekReportCardItemModel;
import com.calvotro.ihour.ui.fragment.AnalystFragment;
import com.calvotro.ihour.ui.views.CalendarGraphView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.realm.Realm;

/**
 * Builds the Reports tab list off the main thread: the count card over all records (it opens the
 * yearly analysis), the achievements card (the unlocked achievements; it opens the achievements
 * page), the monster card (focus hours and the egg being hatched; it opens the focus achievements
 * page), this week's card, then one card per month from the current one back a year, each only
 * when it has records. List cards are built unforced: a
 * forced card is the detailed one of ReportDetailActivity. The list is posted as an
 * AnalystFragment.LoadedEvent.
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
        Realm realm = Realm.getDefaultInstance();
        try {
            Calendar now = Calendar.getInstance();
            List<RealmRecord> records = RealmRecord.getAllRecordsByEntryId(realm, null);
            if (!records.isEmpty()) {
                float minutes = 0;
                long first = now.getTimeInMillis();
                for (RealmRecord record : records) {
                    minutes += record.getMinute();
                    first = Math.min(first, record.getRecordTimeStamp());
                }
                long weeks = (now.getTimeInMillis() - first) / (7 * 86_400_000L) + 1;
                items.add(new EntryCountModel(records.size(), minutes / 60f, minutes / weeks,
                        RealmRecord.getTotalMinutes(realm, null, RealmRecord.RANGE_LAST_7_DAYS),
                        CalendarGraphHelperKt.buildSimpleGraphData(context, realm, null, 0,
                                CalendarGraphView.CalendarGraphPeriod.MONTHLY_SMALL)));
            }
            List<DataDisplayModel> unlocked = new ArrayList<>();
            for (RealmArchivedAchievement achievement : RealmArchivedAchievement.getArchivedAchievementModels(realm)) {
                DataDisplayModel model = YearQueries.buildArchivedAchievementModel(context, achievement);
                if (model != null) {
                    unlocked.add(model);
                }
            }
            items.add(new AchievementStatisticsModel(unlocked,
                    (int) RealmArchivedAchievement.getArchivedAchievementCount(realm), null));
            // Between eggs (the last one hatched, no focus since) the nest shows with no hours on it.
            RealmFocusAchievement egg = RealmFocusAchievement.getRecentUnfinishedModel(context, realm);
            int hatched = RealmFocusAchievement.getFinishedCount(realm);
            MonsterStatusModel nest = new MonsterStatusModel(context, hatched);
            float focusHours = RealmFocusAchievement.getAllIntervalsInHour(realm);
            items.add(egg == null
                    ? new MonsterStatusModel(context, focusHours, 0f, nest.getMonsterResId(), nest.getBaseResId(), hatched)
                    : new MonsterStatusModel(context, focusHours, egg.getFocusHour(), egg.getIconResId(context),
                            egg.getBaseResId(), hatched));
            WeekReportCardItemModel week = CalendarGraphHelperKt.createWeekReportCard(context, realm,
                    now.get(Calendar.YEAR), DateUtils2.getWeekOfYear(context, now), false);
            if (week != null) {
                items.add(week);
                // The newest card of each kind is the one that offers its unread report.
                week.setFirstModel(true);
            }
            Calendar month = Calendar.getInstance();
            boolean firstMonth = true;
            for (int i = 0; i < MONTHS; i++) {
                MonthReportCardItemModel card = CalendarGraphHelperKt.createMonthReportCard(context, realm,
                        month.get(Calendar.YEAR), month.get(Calendar.MONTH), false);
                if (card != null) {
                    card.setFirstModel(firstMonth);
                    firstMonth = false;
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
