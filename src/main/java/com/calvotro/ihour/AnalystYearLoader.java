/*
 * Runs one of two jobs chosen by type, with target cast to the view or activity that job needs.
 * Type 0 is a background load for the yearly analysis screen. It opens a Realm instance and fills
 * the activity's year index and title lists. It then builds one summary DataDisplayModel for the
 * year, followed by one card for each entry that has recorded minutes. Finally it closes Realm and
 * hands the list to showYearData on the main executor. Any other type moves the time picker's
 * wheel selection to year + 2, so there year is an offset rather than a calendar year.
 */
package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import io.realm.RealmResults;
import android.content.Context;
import android.view.KeyEvent;

import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.ui.activity.AnalystRecordActivity;
import com.calvotro.ihour.ui.views.CalendarGraphView;
import com.calvotro.ihour.ui.views.FocusTimePickerView;

import io.realm.Realm;
import io.realm.internal.OsResults;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Set;

/**
 * The constructor takes (callback, year, type), which is a different order from the field
 * declarations, so callers must pass the year second and the type last.
 */
public final class AnalystYearLoader implements Runnable {
    /**
     * 0 selects the yearly analysis load; every other value selects the picker update.
     */
    public final int type;

    public final KeyEvent.Callback target;
    /**
     * In the analysis load this is the year to summarize, and 0 stands for all years, as the title
     * mapping and graph choice below show.
     */
    public final int year;

    public AnalystYearLoader(KeyEvent.Callback callback, int i, int i2) {
        this.type = i2;
        this.target = callback;
        this.year = i;
    }

    @Override
    public final void run() {
        int year = this.year;
        KeyEvent.Callback callback = this.target;
        switch (this.type) {
            case 0:
                int i = AnalystRecordActivity.DEFAULT_INDEX;
                AnalystRecordActivity analystRecordActivity = (AnalystRecordActivity) callback;
                Intrinsics.checkNotNullParameter(analystRecordActivity, "this$0");
                // Every query below runs against this one instance, so it stays open until all
                // entry cards are built and is closed just before the result is posted.
                Realm target = Realm.getDefaultInstance();
                analystRecordActivity.setIndexList(YearQueries.getRecordYears(target));
                Context targetContext = analystRecordActivity.getBaseContext();
                ArrayList arrayList2 = new ArrayList();
                // A second getRecordYears call builds the titles, so each title lines up with the
                // index at the same position, provided both calls return the same order.
                Iterator<Integer> it = YearQueries.getRecordYears(target).iterator();
                while (it.hasNext()) {
                    int year3 = it.next().intValue();
                    // Year 0 gets the localized all-time label; any other year is shown as its
                    // number, e.g. 2023 becomes "2023".
                    arrayList2.add(year3 == 0 ? targetContext.getString(R.string.sentence_all_the_time) : String.valueOf(year3));
                }
                analystRecordActivity.titleList = arrayList2;
                Context context = analystRecordActivity.getBaseContext();
                ArrayList arrayList = new ArrayList();
                // The summary model is created with 36, while each entry card below is created
                // with 35.
                DataDisplayModel dataDisplayModel = new DataDisplayModel(36);
                int totalDays = RealmRecord.getTotalRecordedDaysByYear(target, year);
                float h = 60;
                // A null entry id sums minutes over all entries, then dividing by 60 gives hours,
                // e.g. 135 minutes becomes 2.25.
                float totalHours = ((float) RealmRecord.getTotalRecordedMinuetsByYear(target, year, null)) / h;
                String longestEntryId = RealmRecord.getMostRecordEntryIdByYear(target, year);
                // The total minutes of the entry picked above, used only for the summary title.
                float longestDuration = RealmRecord.getTotalRecordedMinuetsByYear(target, year, longestEntryId);
                dataDisplayModel.setTotalDayNum(totalDays);
                // One optional decimal, rounded half up, with no trailing zero: 2.25 becomes "2.3"
                // and 2.0 becomes "2". This same formatter is reused for the entry cards.
                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                RoundingMode roundingMode = RoundingMode.HALF_UP;
                decimalFormat.setRoundingMode(roundingMode);
                String format = decimalFormat.format(Float.valueOf(totalHours));
                Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                dataDisplayModel.setHours(format);
                // The badge index rises with total hours: below 50 gives 0, below 100 gives 1,
                // below 300 gives 2, below 600 gives 3, below 1000 gives 4, below 1500 gives 5,
                // and anything higher gives 6. For example, 420 hours picks badge 3.
                dataDisplayModel.setIconUri("asset:///icon_badge/ico_year_badge_" + (totalHours < 50.0f ? "0" : totalHours < 100.0f ? "1" : totalHours < 300.0f ? "2" : totalHours < 600.0f ? "3" : totalHours < 1000.0f ? "4" : totalHours < 1500.0f ? "5" : "6") + "@3x.png");
                // The all-time view gets a yearly graph, while a single year gets a monthly one.
                if (year == 0) {
                    CalendarGraphView.CalendarGraphPeriod createType = CalendarGraphView.CalendarGraphPeriod.YEARLY;
                    dataDisplayModel.setCalendarGraphData(CalendarGraphHelperKt.buildSimpleGraphData(context, target, null, year, createType), createType);
                } else {
                    CalendarGraphView.CalendarGraphPeriod createType2 = CalendarGraphView.CalendarGraphPeriod.MONTHLY;
                    dataDisplayModel.setCalendarGraphData(CalendarGraphHelperKt.buildSimpleGraphData(context, target, null, year, createType2), createType2);
                }
                // The title is set only when an id came back and that entry still exists; it is
                // the entry title, a space and its hours, e.g. 750 minutes appends "12.5".
                if (longestEntryId != null) {
                    RealmEntry longestEntry = RealmEntry.getModelById(target, longestEntryId);
                    if (longestEntry != null) {
                        String title = longestEntry.getTitle();
                        DecimalFormat decimalFormat2 = new DecimalFormat("#.#");
                        decimalFormat2.setRoundingMode(roundingMode);
                        String format2 = decimalFormat2.format(Float.valueOf(longestDuration / h));
                        Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
                        dataDisplayModel.setTitle(title + " " + format2);
                    }
                }
                arrayList.add(dataDisplayModel);
                Set<String> allEntryIds = RealmRecord.getAllEntryIdsByYear(target, year);
                ArrayList<DataDisplayModel> arrayList3 = new ArrayList<>();
                // Builds one card per entry id recorded in the year; ids whose entry no longer
                // exists leave dataDisplayModel2 null and produce no card.
                for (String str : allEntryIds) {
                    DataDisplayModel dataDisplayModel2 = null;
                    DataDisplayModel dataDisplayModel3 = new DataDisplayModel(35);
                    RealmEntry realmEntry = RealmEntry.getModelById(target, str);
                    if (realmEntry == null) {
                        dataDisplayModel3 = dataDisplayModel2;
                    } else {
                        dataDisplayModel3.setTitle(realmEntry.getTitle());
                        dataDisplayModel3.setIconId(realmEntry.getIconId());
                        dataDisplayModel3.setEntryId(realmEntry.getId());
                        dataDisplayModel3.setDisabled(realmEntry.isPaused());
                        dataDisplayModel3.setDisplayIndex(realmEntry.getDisplayIndex());
                        int totalDayNum = RealmRecord.getTotalDaysByEntryId(target, realmEntry.getId(), year);
                        long totalDuration = RealmRecord.getTotalRecordedMinuetsByYear(target, year, realmEntry.getId());
                        // Integer division of total minutes by the number of weeks with a first
                        // record, with at least 1 to avoid dividing by zero: 600 minutes over 4
                        // weeks gives 150, shown as "2.5h".
                        long averageWeekly = totalDuration / Math.max(1, RealmRecord.getFirstRecordsEveryWeek(context, target, realmEntry.getId(), year).size());
                        String entryId = realmEntry.getId();
                        Calendar today = new GregorianCalendar();
                        RealmResults<RealmRecord> statsResult = RealmRecord.getAllModelsByEntryIdByYear(target, entryId, year);
                        // longest run of consecutive recorded days
                        int days;
                        if (statsResult != null) {
                            // Records are compared in the order the results return them, so a run
                            // is only found when consecutive records are exactly one day apart,
                            // e.g. days 10, 11, 12, 14 give runs of 3 and 1 and a result of 3.
                            OsResults.Iterator recordIterator = statsResult.new RealmCollectionIterator();
                            Calendar lastDay = null;
                            // Both counters start at 1, so a non-null but empty result still
                            // reports a streak of 1; only a null result gives 0.
                            int maxStreakNum = 1;
                            days = 1;
                            while (recordIterator.hasNext()) {
                                RealmRecord next = (RealmRecord) recordIterator.next();
                                // today is reused as the current record's date, not the present
                                // day.
                                today.set(Calendar.YEAR, next.getYear());
                                today.set(Calendar.MONTH, next.getMonth());
                                // DAY_OF_YEAR is set after MONTH, so under Calendar's field
                                // resolution it is the field that fixes the date within the year.
                                today.set(Calendar.DAY_OF_YEAR, next.getDayOfYear());
                                if (lastDay != null) {
                                    if (DateUtils2.daysBetween(lastDay, today) == 1L) {
                                        days++;
                                    } else {
                                        if (days > maxStreakNum) {
                                            maxStreakNum = days;
                                        }
                                        days = 1;
                                    }
                                } else {
                                    // The first record only creates lastDay and starts a run of 1;
                                    // there is nothing to compare it with yet.
                                    lastDay = new GregorianCalendar();
                                }
                                lastDay.set(Calendar.YEAR, next.getYear());
                                lastDay.set(Calendar.MONTH, next.getMonth());
                                lastDay.set(Calendar.DAY_OF_YEAR, next.getDayOfYear());
                            }
                            // The last run ends without a gap, so it is checked here after the
                            // loop; otherwise a streak reaching the final record would be lost.
                            if (days > maxStreakNum) {
                                maxStreakNum = days;
                            }
                            days = maxStreakNum < 0 ? 0 : maxStreakNum;
                        } else {
                            days = 0;
                        }
                        // The longest single recorded time, shown later as the card's hint in
                        // hours.
                        long longestRecordedTime = RealmRecord.getLongestRecordedMinuetsByYear(target, realmEntry.getId(), year);
                        Calendar startDayInYear = Calendar.getInstance();
                        // Only the date is set to January 1, and the time of day stays at now.
                        startDayInYear.set(Calendar.YEAR, year);
                        startDayInYear.set(Calendar.MONTH, Calendar.JANUARY);
                        startDayInYear.set(Calendar.DAY_OF_MONTH, 1);
                        // The card starts at the later of January 1 and the entry's start time.
                        // For year 0, YEAR is set to 0, which lands far in the past, so the
                        // entry's own start time is used.
                        if (startDayInYear.getTimeInMillis() > realmEntry.getStartTime()) {
                            dataDisplayModel3.setStartTimestamp(startDayInYear.getTimeInMillis());
                        } else {
                            dataDisplayModel3.setStartTimestamp(realmEntry.getStartTime());
                        }
                        Calendar endDayInYear = Calendar.getInstance();
                        // For the current year or the all-time view, the end stays at now. For any
                        // other year it becomes December 31.
                        if (year != endDayInYear.get(Calendar.YEAR) && year != 0) {
                            endDayInYear.set(Calendar.YEAR, year);
                            endDayInYear.set(Calendar.MONTH, Calendar.DECEMBER);
                            endDayInYear.set(Calendar.DAY_OF_MONTH, 31);
                        }
                        // An example: viewing a past year puts the end on its December 31, while
                        // the current year or year 0 keeps the present moment.
                        dataDisplayModel3.setEndTimestamp(endDayInYear.getTimeInMillis());
                        if (year == 0) {
                            CalendarGraphView.CalendarGraphPeriod createType3 = CalendarGraphView.CalendarGraphPeriod.YEARLY_SMALL;
                            dataDisplayModel3.setCalendarGraphData(CalendarGraphHelperKt.buildSimpleGraphData(context, target, str, year, createType3), createType3);
                        } else {
                            CalendarGraphView.CalendarGraphPeriod createType4 = CalendarGraphView.CalendarGraphPeriod.MONTHLY_SMALL;
                            dataDisplayModel3.setCalendarGraphData(CalendarGraphHelperKt.buildSimpleGraphData(context, target, str, year, createType4), createType4);
                        }
                        // Minutes are narrowed to int for the zero check below; totalDuration / h
                        // is float division, so 90 minutes shows hours as "1.5".
                        dataDisplayModel3.setMinutes((int) totalDuration);
                        dataDisplayModel3.setHours(decimalFormat.format(totalDuration / h));
                        dataDisplayModel3.setDays(String.valueOf(totalDayNum));
                        // The tip holds the weekly average, the summary holds the streak length in
                        // days, and the hint holds the longest session, each in hours with an "h"
                        // suffix except the streak.
                        dataDisplayModel3.setTip(decimalFormat.format(averageWeekly / h) + "h");
                        dataDisplayModel3.setSummary(String.valueOf(days));
                        dataDisplayModel3.setHint(decimalFormat.format(longestRecordedTime / h) + "h");
                        dataDisplayModel2 = dataDisplayModel3;
                    }
                    // Entries with zero minutes in the year are dropped, so only entries with
                    // recorded time appear as cards.
                    if (!(dataDisplayModel2 == null || dataDisplayModel2.getMinutes() == 0)) {
                        arrayList3.add(dataDisplayModel2);
                    }
                }
                // Entry cards follow the entries' display order.
                Collections.sort(arrayList3, (a, b) -> Long.compare(a.getDisplayIndex(), b.getDisplayIndex()));
                arrayList.addAll(arrayList3);
                target.close();
                // The list is built on this worker thread, but showYearData runs on the main
                // executor, where view updates are allowed.
                ExecutorHub.getMainExecutor().execute(() -> analystRecordActivity.showYearData(arrayList));
                return;
            default:
                // In this branch target must be a FocusTimePickerView, and year holds the value
                // whose position is offset by two.
                FocusTimePickerView focusTimePickerView = (FocusTimePickerView) callback;
                Intrinsics.checkNotNullParameter(focusTimePickerView, "this$0");
                TimeWheelAdapter timeWheelAdapter = focusTimePickerView.getAdapterM();
                // If the wheel adapter has not been assigned yet, the Kotlin helper throws an
                // uninitialized-property exception instead of the selection being set.
                if (timeWheelAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterM");
                    throw null;
                }
                // The selected position is the value plus 2, e.g. a value of 5 selects position 7.
                timeWheelAdapter.setSelectedPosition(year + 2);
                return;
        }
    }
}
