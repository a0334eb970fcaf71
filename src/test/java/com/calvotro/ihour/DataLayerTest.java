/*
 * Saves entries and records through YearQueries, the same calls the app makes, and then checks the
 * counts, day totals and minute sums returned by the static queries on RealmRecord and RealmEntry.
 * setUp opens the default Realm before each test, and tearDown deletes that Realm's files
 * afterwards, so each test starts with an empty store. Timestamps come from a cleared Calendar, so
 * each record falls on an exact hour in the default time zone.
 */
package com.calvotro.ihour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Entries and records saved as the app saves them, read back by the model queries, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private Context context;
    private Realm realm;

    @Before
    public void setUp() {
        // The Robolectric application context is what YearQueries needs for its saves and deletes.
        context = RuntimeEnvironment.getApplication();
        realm = Realm.getDefaultInstance();
    }

    @After
    public void tearDown() {
        // Deleting by configuration removes the stored data, so entries from one test never reach
        // the next one's queries.
        Realm.deleteRealm(realm.configuration);
    }

    /**
     * The month is zero-based, as in the Calendar constants, and clear() zeroes every other field,
     * so the result depends only on the arguments; time(2026, Calendar.MARCH, 10, 9) is
     * 09:00:00.000 local time on March 10.
     */
    private static long time(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * A null third argument saves the entry with no parent relation; the entry is then read back
     * by id, so callers hold the stored object and not the one built here.
     */
    private RealmEntry saveEntry(String title, long displayIndex) {
        RealmEntry entry = new RealmEntry();
        entry.setTitle(title);
        entry.setDisplayIndex(displayIndex);
        YearQueries.saveEntry(context, entry, null);
        return RealmEntry.getModelById(realm, entry.getId());
    }

    /**
     * The record is tied to the entry through its id, and its day, week and month come from
     * timeStamp alone.
     */
    private void addRecord(RealmEntry entry, int minutes, long timeStamp) {
        YearQueries.addRecord(context, null, entry, new RealmRecord(entry.getId(), minutes, timeStamp), null, false);
    }

    @Test
    public void recordsReadBackByEntryDayWeekMonthYear() {
        RealmEntry entry = saveEntry("Reading", 0);
        // Three records fall in March 2026, two of them on the 10th, and one falls in July 2025;
        // their minutes add up to 30 + 45 + 60 + 15 = 150.
        addRecord(entry, 30, time(2026, Calendar.MARCH, 10, 9));
        addRecord(entry, 45, time(2026, Calendar.MARCH, 10, 20));
        addRecord(entry, 60, time(2026, Calendar.MARCH, 12, 8));
        addRecord(entry, 15, time(2025, Calendar.JULY, 1, 8));
        String id = entry.getId();
        // The day of year and the week used below are derived from the same instant, so the
        // expected counts do not depend on how the default locale numbers weeks.
        Calendar march10 = Calendar.getInstance();
        march10.setTimeInMillis(time(2026, Calendar.MARCH, 10, 9));

        assertEquals(4, RealmRecord.getAllRecordsByEntryId(realm, id).size());
        assertEquals(4, entry.getRecords().size());
        // Both records of March 10, at 09:00 and 20:00, count for that day.
        assertEquals(2, RealmRecord.getCountByEntryIdAndDate(realm, id, 2026, march10.get(Calendar.DAY_OF_YEAR)));
        assertEquals(3, RealmRecord.getAllRecordsByMonth(realm, id, 2026, Calendar.MARCH).size());
        assertEquals(1, RealmRecord.getAllModelsByEntryIdByYear(realm, id, 2025).size());
        assertEquals(150, RealmRecord.getTotalMinutes(realm, id, RealmRecord.RANGE_ALL));
        // The March figure is 3, the number of records, and not 135, the sum of their minutes.
        assertEquals(3, RealmRecord.getMonthTotalTimes(realm, id, 2026, Calendar.MARCH));
        // The week of March 10 holds the records of the 10th and the 12th, placed by the time they were added for.
        int week = march10.get(Calendar.WEEK_OF_YEAR);
        int weekRecords = 0;
        for (RealmRecord record : RealmRecord.getAllRecordsByWeek(context, realm, 2026, week)) {
            // The week query takes no entry id, so its results are filtered to this entry by hand.
            if (id.equals(record.getEntryId())) weekRecords++;
        }
        assertEquals(3, weekRecords);
    }

    @Test
    public void distinctDaysCountEachDayOnce() {
        RealmEntry entry = saveEntry("Running", 0);
        addRecord(entry, 10, time(2026, Calendar.MARCH, 10, 9));
        addRecord(entry, 10, time(2026, Calendar.MARCH, 10, 18));
        addRecord(entry, 10, time(2026, Calendar.MARCH, 11, 9));
        // Three records fall on two calendar days, so each count is 2; the year-wide count covers
        // every entry, and this test saves only one.
        assertEquals(2, RealmRecord.getMonthTotalDays(realm, entry.getId(), 2026, Calendar.MARCH));
        assertEquals(2, RealmRecord.getTotalDaysByEntryId(realm, entry.getId(), 2026));
        assertEquals(2, RealmRecord.getTotalRecordedDaysByYear(realm, 2026));
    }

    @Test
    public void entriesSortByDisplayIndex() {
        // The entries are saved out of display order to show that getAllModels sorts them
        // ascending by display index.
        saveEntry("Second", 2);
        saveEntry("First", 1);
        List<String> titles = new ArrayList<>();
        for (RealmEntry entry : RealmEntry.getAllModels(realm)) titles.add(entry.getTitle());
        assertEquals(List.of("First", "Second"), titles);
    }

    @Test
    public void editedEntryKeepsItsRecordsAndDeleteRemovesThem() {
        RealmEntry entry = saveEntry("Piano", 0);
        addRecord(entry, 20, time(2026, Calendar.MARCH, 10, 9));
        // The edit is made on an unmanaged copy because a managed Realm object can only be changed
        // inside a write transaction; saving the copy with the same id replaces the stored title.
        RealmEntry edited = realm.copyFromRealm(entry);
        edited.setTitle("Piano practice");
        YearQueries.saveEntry(context, edited, null);
        assertEquals("Piano practice", RealmEntry.getModelById(realm, entry.getId()).getTitle());
        assertEquals(1, RealmRecord.getAllRecordsByEntryId(realm, entry.getId()).size());

        // Deleting by id removes the entry together with its records, and both lookups then come
        // back empty.
        YearQueries.deleteEntryData(context, realm, entry.getId());
        assertNull(RealmEntry.getModelById(realm, entry.getId()));
        assertEquals(0, RealmRecord.getAllRecordsByEntryId(realm, entry.getId()).size());
    }
}
