/*
 * Robolectric tests that drive the app's timing screens and then check the default Realm for the
 * timers, records and moods the taps leave behind. Each test saves entries and records through
 * YearQueries, as the app does, and opens screens through start or startNext, which add every
 * controller to started so that tearDown can close them all and wipe the database. Started
 * intents, the latest popup window and the latest dialog are read from Robolectric's shadows, so
 * each check looks at whatever the last tap opened. Loads that run on other threads are waited for
 * by idling the main looper in short rounds.
 */
package com.calvotro.ihour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.models.RealmTimerData;
import com.calvotro.ihour.ui.activity.EntryInfoActivity;
import com.calvotro.ihour.ui.activity.MainActivity;
import com.calvotro.ihour.ui.activity.MoodActivity;
import com.calvotro.ihour.ui.activity.RecordActivity;
import com.calvotro.ihour.ui.activity.WidgetAddEntryTimeActivity;
import com.calvotro.ihour.ui.receiver.WidgetBroadcastReceiver;
import com.calvotro.ihour.ui.views.AddTimePickerView;
import com.calvotro.ihour.ui.views.TodayChildItemView;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Timing an entry on its Today card, adding time from a widget, the entry detail, records and moods. */
@RunWith(RobolectricTestRunner.class)
public class TimingJobsTest {
    /**
     * The Robolectric application, used for every save and for reading the started intents and the
     * latest popup through its shadow.
     */
    private Application context;
    /**
     * One default instance opened per test, used both for reads and for the transactions that edit
     * timers directly.
     */
    private Realm realm;
    /**
     * Every controller that start set up, in launch order, so tearDown can take each one through
     * pause, stop and destroy.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        realm = Realm.getDefaultInstance();
    }

    @After
    public void tearDown() {
        // Screens left open would still take the app's events in the next test.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        // Wipes the default database, so each test begins with no entries, records or timers from
        // the one before.
        Realm.deleteRealm(Realm.getDefaultInstance().configuration);
    }

    /**
     * Saves through YearQueries.saveEntry and then reads the entry back by the id the save left on
     * the object, so tests work with the stored row.
     */
    private RealmEntry saveEntry(String title) {
        RealmEntry entry = new RealmEntry();
        entry.setTitle(title);
        YearQueries.saveEntry(context, entry, null);
        return RealmEntry.getModelById(realm, entry.getId());
    }

    /**
     * Minutes and a timestamp in milliseconds; the built object is returned so that tests can look
     * its stored row up again by its id.
     */
    private RealmRecord addRecord(RealmEntry entry, int minutes, long timeStamp) {
        RealmRecord record = new RealmRecord(entry.getId(), minutes, timeStamp);
        YearQueries.addRecord(context, null, entry, record, null, false);
        return record;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A view that is not visible hides its whole subtree, and a TextView matches when its text
     * contains the string anywhere.
     */
    private static boolean showsText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Looks only at the children the RecyclerView has attached, so the list must be laid out
     * first. The type passed is a layout id, the same value the tests compare with the holders'
     * view types.
     */
    private static View row(View list, int type) {
        RecyclerView recycler = (RecyclerView) list;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View child = recycler.getChildAt(i);
            if (recycler.getChildViewHolder(child).getItemViewType() == type) return child;
        }
        return null;
    }

    /**
     * Fixes the view at 1080 by 1920 pixels and lays it out, so that lists bind their rows and the
     * searches above have children to walk.
     */
    private static View layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The Today card of the only entry, on the launched main screen. */
    private TodayChildItemView todayCard() {
        // start has already idled the main looper, so the fragments exist by the time they are
        // read.
        MainActivity activity = start(Robolectric.buildActivity(MainActivity.class));
        Fragment today = activity.getFragments().get(0);
        // Lays out the first page so its list binds a row, then takes the first card found; the
        // assertion fails when no entry is shown.
        TodayChildItemView card = find(layOut(today.requireView()), TodayChildItemView.class);
        assertNotNull(card);
        return card;
    }

    /** Stores a running timer row for the entry as the card's play button does, begun at startTime. */
    private void storeTimer(String entryId, long millisInFuture, long startTime, boolean countingUp) {
        realm.beginTransaction();
        // The entry id is the primary key, so each entry can have one timer row; a second row for
        // the same id would break Realm's primary-key rule.
        RealmTimerData timer = realm.createObject(RealmTimerData.class, entryId);
        timer.setMillisUserSet(millisInFuture);
        timer.setMillisInFuture(millisInFuture);
        timer.setCountdownInterval(1000L);
        timer.setIncrease(countingUp);
        timer.setStartTime(startTime);
        // A countdown ends at its start plus its length: 600000 ms begun at now ends at now +
        // 600000. A timer counting up has no end, so it stores 0.
        timer.setStopTimeInFuture(countingUp ? 0 : startTime + millisInFuture);
        realm.commitTransaction();
    }

    private static AddTimePickerView addTimePicker() {
        // Asserting that the popup is still showing makes the check fail when the latest popup has
        // already been closed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(R.id.time_picker_view);
    }

    private static void saveAddTime() {
        // Runs the work that the save tap posts before the caller reads the stored records.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.save_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private <T extends Activity> T startNext(Class<T> type) {
        // The main screen opens its welcome page first on a fresh install.
        Intent intent = shadowOf(context).getNextStartedActivity();
        // Each call removes one intent from the queue, so intents with no component or for another
        // class are dropped on the way. If the queue runs out, the assertion below fails.
        while (intent != null && (intent.getComponent() == null
                || !type.getName().equals(intent.getComponent().getClassName()))) {
            intent = shadowOf(context).getNextStartedActivity();
        }
        assertNotNull(intent);
        // Building from the found intent hands its extras to the new activity.
        return start(Robolectric.buildActivity(type, intent));
    }

    private <T extends Activity> T start(ActivityController<T> controller) {
        // The controller is added before setup, so tearDown reaches it even when setup fails.
        started.add(controller);
        controller.setup();
        // Runs what onCreate and onResume posted, so the returned screen has shown its first
        // state.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @Test
    public void playCountsUpAndStopOffersTheElapsedMinutesAsARecord() {
        RealmEntry entry = saveEntry("Guitar");
        TodayChildItemView card = todayCard();

        // Play with nothing set starts a timer that counts up, and the card switches to its
        // running view.
        card.getBinding().todayItemChildPlay.performClick();
        RealmTimerData timer = RealmTimerData.getModelById(realm, entry.getId());
        assertNotNull(timer);
        assertTrue(timer.isIncrease());
        assertEquals(View.VISIBLE, card.getBinding().todayItemChildStartupView.getVisibility());
        // Moves the main looper clock forward by one second, so the counter shows a few seconds
        // and no full minute.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(card.getBinding().todayItemChildTimer.getText().toString().startsWith("00:00:0"));

        // 14 min 30 s counted: the stop button offers the whole minutes plus one.
        realm.beginTransaction();
        // Back-dates the start by 870000 ms, which is 14 whole minutes (840000 ms) plus 30 s.
        timer.setStartTime(System.currentTimeMillis() - 870_000L);
        realm.commitTransaction();
        // Stop deletes the timer row, returns the card to its first layout and opens the add-time
        // popup.
        card.getBinding().todayItemChildTimerAction.performClick();
        assertNull(RealmTimerData.getModelById(realm, entry.getId()));
        assertEquals(View.VISIBLE, card.getBinding().todayItemInitialLayout.getVisibility());
        assertEquals(15, addTimePicker().getMinutes());

        saveAddTime();
        List<RealmRecord> records = RealmRecord.getAllRecordsByEntryId(realm, entry.getId());
        assertEquals(1, records.size());
        assertEquals(15, records.get(0).getMinute());
    }

    @Test
    public void withTheAccurateTimerStopOffersTheElapsedMinutesToTheMinute() {
        // The accurate-timer flag is static and outlives the test: it is set after the preferences
        // load and put back in the finally block.
        AppPreferences.loadPreferences(context);
        AppPreferences.accurateTimer = true;
        try {
            RealmEntry entry = saveEntry("Bass");
            TodayChildItemView card = todayCard();
            card.getBinding().todayItemChildPlay.performClick();
            RealmTimerData timer = RealmTimerData.getModelById(realm, entry.getId());
            realm.beginTransaction();
            timer.setStartTime(System.currentTimeMillis() - 870_000L);
            realm.commitTransaction();
            card.getBinding().todayItemChildTimerAction.performClick();
            // One-minute steps on the minute wheel: 14 min 30 s still offers 15.
            assertEquals(15, addTimePicker().getMinutes());

            saveAddTime();
            assertEquals(15, RealmRecord.getAllRecordsByEntryId(realm, entry.getId()).get(0).getMinute());
        } finally {
            AppPreferences.accurateTimer = false;
        }
    }

    @Test
    public void countdownPausedCancelsItsAlarmAndResumedSetsItForTheTimeLeft() {
        RealmEntry entry = saveEntry("Piano");
        long now = System.currentTimeMillis();
        // A ten-minute countdown that begins now, so its alarm belongs at now + 600000.
        storeTimer(entry.getId(), 600_000L, now, false);
        TodayChildItemView card = todayCard();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // The first toggle pauses the countdown, and no alarm is left scheduled.
        card.getBinding().todayItemChildToggle.performClick();
        assertTrue(RealmTimerData.getModelById(realm, entry.getId()).isPaused());
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        card.getBinding().todayItemChildToggle.performClick();
        assertFalse(RealmTimerData.getModelById(realm, entry.getId()).isPaused());
        long alarmAt = shadowOf(alarms).getNextScheduledAlarm().triggerAtTime;
        // Almost no time passes between pausing and resuming, so the new alarm must fall within 5
        // s of the first end time.
        assertTrue(Math.abs(alarmAt - (now + 600_000L)) < 5_000L);
    }

    @Test
    public void countdownAtItsEndAsksAndRecordsTheWholeCountdown() {
        RealmEntry entry = saveEntry("Run");
        // A nine-minute countdown (540000 ms) that began 541000 ms ago, so it is already 1 s past
        // its end when the card appears.
        storeTimer(entry.getId(), 540_000L, System.currentTimeMillis() - 541_000L, false);
        TodayChildItemView card = todayCard();
        // One second of looper time lets the tick run and find the countdown finished.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The timer row is gone before the dialog is answered.
        assertNull(RealmTimerData.getModelById(realm, entry.getId()));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Nine minutes counted down, however late the tick: the add-time sheet offers 10.
        assertEquals(10, addTimePicker().getMinutes());
        assertEquals(View.VISIBLE, card.getBinding().todayItemInitialLayout.getVisibility());
    }

    /**
     * A finger put down on the card at fromX, moved to toX and lifted there, along the card's top
     * edge: the minute picker behind the card takes touches in its middle band.
     */
    private static void drag(View card, float fromX, float toX) {
        // Every event shares the down time t: the moves come at t + 10 to t + 40 and the lift at t
        // + 50, all at y = 4, the card's top edge.
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 4, 0));
        for (int i = 1; i <= 4; i++) {
            // Four equal steps: from 100 to 1000 the finger passes 325, 550, 775 and lands on
            // 1000.
            float x = fromX + (toX - fromX) * i / 4;
            card.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, 4, 0));
        }
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, 4, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void runningCardDraggedClosedStopsTheTimerUnrecordedOnConfirm() {
        RealmEntry entry = saveEntry("Walk");
        // A timer counting up that was started ten minutes ago, so the card opens in its running
        // state.
        storeTimer(entry.getId(), 0L, System.currentTimeMillis() - 600_000L, true);
        TodayChildItemView card = todayCard();
        assertEquals(View.VISIBLE, card.getBinding().todayItemChildStartupView.getVisibility());

        // A 900-pixel drag to the right closes the card and asks for confirmation before the timer
        // stops.
        drag(card.getBinding().dragLayout, 100, 1000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(RealmTimerData.getModelById(realm, entry.getId()));
        // Confirming this close drops the counted time and writes no record.
        assertTrue(RealmRecord.getAllRecordsByEntryId(realm, entry.getId()).isEmpty());
        assertEquals(View.VISIBLE, card.getBinding().todayItemInitialLayout.getVisibility());
    }

    @Test
    public void widgetTapOpensAddTimeThatRemembersTheLastMinutes() {
        RealmEntry entry = saveEntry("Reading");
        // The extras the widget receiver reads; an invalid widget id makes the tap stand for no
        // particular widget.
        Intent tap = new Intent().putExtra("EXTRA_ENTRY_ID", entry.getId())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        new WidgetBroadcastReceiver().onReceive(context, tap);
        WidgetAddEntryTimeActivity first = startNext(WidgetAddEntryTimeActivity.class);
        addTimePicker().setMinutes(20);
        saveAddTime();
        assertEquals(20, RealmRecord.getAllRecordsByEntryId(realm, entry.getId()).get(0).getMinute());
        // The widget screen finishes after its save.
        assertTrue(first.isFinishing());

        // A second tap opens a new screen, whose picker starts at the 20 minutes saved last time.
        new WidgetBroadcastReceiver().onReceive(context, tap);
        startNext(WidgetAddEntryTimeActivity.class);
        assertEquals(20, addTimePicker().getMinutes());
    }

    @Test
    public void entryDetailShowsItsRowsAndItsHistoryOpensTheRecords() throws Exception {
        RealmEntry entry = saveEntry("Chess");
        addRecord(entry, 40, System.currentTimeMillis());
        TodayChildItemView card = todayCard();
        // Down and up at the same point with no movement works as a tap, which opens the entry
        // detail screen.
        drag(card.getBinding().dragLayout, 300, 300);
        EntryInfoActivity info = startNext(EntryInfoActivity.class);
        RecyclerView list = find(info.getWindow().getDecorView(), RecyclerView.class);
        // The detail rows load on another thread, so this waits until both the pause row and the
        // history row are bound.
        idleUntil(() -> row(layOut(list), R.layout.vh_entry_pause) != null
                && row(list, R.layout.frame_layout_history_entry) != null);
        assertTrue(showsText(layOut(list), "Chess"));

        View history = row(list, R.layout.frame_layout_history_entry);
        // The pause row asks first, and only the positive button pauses the entry.
        row(list, R.layout.vh_entry_pause).findViewById(R.id.pause).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(RealmEntry.getModelById(realm, entry.getId()).isPaused());

        assertNotNull(history);
        history.performClick();
        RecordActivity records = startNext(RecordActivity.class);
        // The records screen takes the entry id from the intent that the history row started.
        assertEquals(entry.getId(), records.getEntryId());
    }

    /** Opens the entry's record list as the entry detail's history row does, and taps its record row. */
    private RecordActivity openRecordPopup(RealmEntry entry) throws InterruptedException {
        Intent intent = new Intent(context, RecordActivity.class).putExtra("MODE", 0).putExtra("ENTRY_ID", entry.getId());
        RecordActivity activity = start(Robolectric.buildActivity(RecordActivity.class, intent));
        // The list is filled off the main thread, so this waits until the adapter has rows.
        idleUntil(() -> activity.adapter.getCount() > 0);
        ListView list = activity.binding.listView;
        layOut(list);
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            // Turns a child index into an adapter position. With one header and the first visible
            // position 0, child 0 maps to -1 and is skipped, and child 1 maps to 0.
            int position = list.getFirstVisiblePosition() + i - list.getHeaderViewsCount();
            // Type 1 is the row that opens the record's popup when tapped.
            if (position >= 0 && activity.adapter.getItemViewType(position) == 1) row = list.getChildAt(i);
        }
        assertNotNull(row);
        row.performClick();
        return activity;
    }

    /** Lets the main looper run until the loads that the screens start on other threads are shown. */
    private static void idleUntil(java.util.function.BooleanSupplier shown) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 s. It never fails by itself: when time runs out the
        // caller's assertions fail instead.
        for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // One more idle after the condition holds, so work posted by the load also runs.
        ShadowLooper.idleMainLooper();
    }

    private static View popupButton(int id) {
        // Looks the id up in the newest popup, the one the last row tap opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void recordListDeletesARecordFromItsPopup() throws Exception {
        RealmEntry entry = saveEntry("Swim");
        addRecord(entry, 25, System.currentTimeMillis());
        openRecordPopup(entry);
        // Deleting from the popup removes the stored record at once.
        popupButton(R.id.text_delete).performClick();
        assertTrue(RealmRecord.getAllRecordsByEntryId(realm, entry.getId()).isEmpty());
    }

    @Test
    public void moodChosenWithAWordUpdatesTheRecordAndDeleteClearsIt() throws Exception {
        RealmEntry entry = saveEntry("Yoga");
        RealmRecord record = addRecord(entry, 90, System.currentTimeMillis());
        openRecordPopup(entry);
        popupButton(R.id.text_edit).performClick();
        MoodActivity mood = startNext(MoodActivity.class);
        // 90 minutes are shown as one hour and thirty minutes, written as "+1", the hour word,
        // "30" and the minutes word.
        assertEquals("+1" + context.getString(R.string.text_hour) + "30" + context.getString(R.string.minutes),
                mood.binding.timeText.getText().toString());

        // The third cell of the grid, index 2, stores mood type 3.
        mood.binding.moodView.gridLayout.getChildAt(2).performClick();
        mood.binding.moodView.textMood.setText("calm");
        mood.binding.primaryButton.performClick();
        RealmRecord stored = RealmRecord.getModelById(realm, record.getId());
        assertEquals(3, stored.getMoodType());
        assertEquals("calm", stored.getMoodWord());
        assertTrue(mood.isFinishing());

        // Opening the same record again shows the chosen mood, and delete sets the type back to 0.
        openRecordPopup(entry);
        popupButton(R.id.text_edit).performClick();
        MoodActivity again = startNext(MoodActivity.class);
        assertEquals(3, again.binding.moodView.getMoodType());
        again.binding.deleteButton.performClick();
        assertEquals(0, RealmRecord.getModelById(realm, record.getId()).getMoodType());
    }

    @Test
    public void moodOfARecordThatIsGoneOpensAndItsButtonClosesTheScreen() {
        // A record id with no stored row: the mood screen still opens, and its button just closes
        // it.
        Intent intent = new Intent(context, MoodActivity.class).setAction("ACTION_EDIT_MOOD")
                .putExtra("PARAM_RECORD_ID", "gone");
        MoodActivity mood = start(Robolectric.buildActivity(MoodActivity.class, intent));
        mood.binding.primaryButton.performClick();
        assertTrue(mood.isFinishing());
    }

    @Test
    public void weekChartsPutRecordsInTheirWeekAndDayColumns() {
        RealmEntry entry = saveEntry("Draw");
        // One day is 86400000 ms.
        long day = 24L * 60 * 60 * 1000;
        long now = System.currentTimeMillis();
        addRecord(entry, 30, now);
        addRecord(entry, 20, now - 7 * day);
        // 49 days back is seven weeks, older than the seven week columns reach, so these 50
        // minutes show in no week; the week total is 30 + 20 = 50.
        addRecord(entry, 50, now - 49 * day);
        List<ChartData> charts = YearQueries.buildWeekStats(context, realm, entry.getId());
        // Chart 0 holds days and chart 1 holds weeks, each in seven columns ending at index 6 with
        // the current one.
        int[] days = charts.get(0).getRowWidths();
        int[] weeks = charts.get(1).getRowWidths();
        assertEquals(30, days[6]);
        assertEquals(0, days[0]);
        assertEquals(30, weeks[6]);
        assertEquals(20, weeks[5]);
        int total = 0;
        for (int width : weeks) total += width;
        assertEquals(50, total);
    }

    @Test
    public void monthChartsCountTheFirstOfAMonthOnceAndRecordListsHeadEachYearsMonth() {
        RealmEntry entry = saveEntry("Paint");
        Calendar first = Calendar.getInstance();
        // The first of the current month at noon must appear in the current month's column only,
        // so the month total stays 30.
        first.set(Calendar.DAY_OF_MONTH, 1);
        first.set(Calendar.HOUR_OF_DAY, 12);
        addRecord(entry, 30, first.getTimeInMillis());
        int[] months = YearQueries.buildWeekStats(context, realm, entry.getId()).get(2).getRowWidths();
        assertEquals(30, months[6]);
        int total = 0;
        for (int width : months) total += width;
        assertEquals(30, total);

        RealmEntry sing = saveEntry("Sing");
        // The same month in two different years gets its own header each, which gives two items of
        // type 1.
        addRecord(sing, 20, new GregorianCalendar(2024, Calendar.MARCH, 10, 12, 0).getTimeInMillis());
        addRecord(sing, 20, new GregorianCalendar(2025, Calendar.MARCH, 10, 12, 0).getTimeInMillis());
        int headers = 0;
        for (DataDisplayModel item : YearQueries.buildRecordList(context, realm, sing.getId())) {
            if (item.getViewType() == 1) headers++;
        }
        assertEquals(2, headers);
    }
}
