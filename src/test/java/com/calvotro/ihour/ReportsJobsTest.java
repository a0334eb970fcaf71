/*
 * Drives the report screens under Robolectric against a real Realm store. Each test saves entries
 * and records through YearQueries, then builds MainActivity, ReportDetailActivity or
 * AnalystRecordActivity. It checks adapter items, laid-out view positions, started intents,
 * inserted MediaStore rows and stored preferences. The helpers wait on the main looper for
 * background loads, give views a fixed 1080 by 1920 layout, pick started activities out of the
 * recorded queue and search for visible text. State that outlives a test is reset in tearDown so
 * one test's data does not reach the next: FileProvider's roots, the Realm file, cached report
 * cards and the first day of week.
 */
package com.calvotro.ihour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.calvotro.ihour.models.CalendarGridStatus;
import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.MonthReportGridsModel;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.models.listItem.AchievementStatisticsModel;
import com.calvotro.ihour.models.listItem.MonsterStatusModel;
import com.calvotro.ihour.models.listItem.MonthReportCardItemModel;
import com.calvotro.ihour.models.listItem.WeekReportCardItemModel;
import com.calvotro.ihour.ui.activity.AnalystRecordActivity;
import com.calvotro.ihour.ui.views.CalendarGraphView;
import com.calvotro.ihour.ui.views.CalendarSelectorView;
import com.calvotro.ihour.ui.views.PieChartWithListView;
import com.calvotro.ihour.ui.activity.MainActivity;
import com.calvotro.ihour.ui.activity.ReportDetailActivity;
import com.calvotro.ihour.ui.fragment.AnalystFragment;
import io.realm.Realm;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

/** Reports tab, report detail, the yearly used-days screen and their week and month bounds. */
@RunWith(RobolectricTestRunner.class)
public class ReportsJobsTest {
    /**
     * The application Robolectric provides; every save, preference read and intent in this class
     * goes through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Replaces the default event bus through MainScreenTest's reflective helper before any screen
     * is built, which is why this can throw ReflectiveOperationException.
     */
    @Before
    public void setUp() throws ReflectiveOperationException {
        MainScreenTest.newDefaultEventBus();
    }

    /**
     * Two tests set weeks to start on Monday and several fill Realm and the report cache, so all
     * of it is put back after each test.
     */
    @After
    public void tearDown() throws Exception {
        // FileProvider keeps the roots of an authority for the process, and each test has a data folder of its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private and static, so it is made accessible and then read with a
        // null receiver.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Removes the default Realm's file through its configuration, so the next test starts with
        // no entries or records.
        Realm.deleteRealm(Realm.getDefaultInstance().configuration);
        // Drops report cards cached from this test's records.
        ReportCache.reportCards.clear();
        // Puts back Sunday-first weeks after the tests that switch to Monday.
        AppPreferences.firstDayOfWeek = Calendar.SUNDAY;
    }

    /**
     * Saves a new entry with only a title, then looks it up again by the id the save left on it,
     * so callers hold the stored Realm object rather than the unmanaged one.
     */
    private RealmEntry saveEntry(String title) {
        RealmEntry entry = new RealmEntry();
        entry.setTitle(title);
        YearQueries.saveEntry(context, entry, null);
        return RealmEntry.getModelById(Realm.getDefaultInstance(), entry.getId());
    }

    /**
     * Adds one record of the given minutes at the given time; the nulls and false are passed the
     * same way by every test here.
     */
    private void addRecord(RealmEntry entry, int minutes, long timeStamp) {
        YearQueries.addRecord(context, null, entry, new RealmRecord(entry.getId(), minutes, timeStamp), null, false);
    }

    /** Runs the main looper until the background loaders have delivered (AchievementsJobsTest uses it too). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, sleeping 20 ms and then running pending main-looper tasks, giving
        // a background loader about ten seconds; the final assert fails the test if the condition
        // never turns true.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Lays the view out on a 1080x1920 screen (AchievementsJobsTest uses it too). */
    static View layOut(View view) {
        // Exact specs force the 1080 by 1920 size whatever the views ask for, and layout at the
        // origin gives every child real positions for the top, bottom and centre checks below.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /**
     * The next activity the screen started of the given class, skipping others (the welcome screen); AchievementsJobsTest
     * uses it too.
     */
    static Intent started(Activity activity, Class<?> target) {
        Intent intent;
        // Drains recorded starts in order until one names the target class; intents with no
        // component are skipped, and an empty queue gives null, which fails the assert.
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null
                || !target.getName().equals(intent.getComponent().getClassName())));
        assertNotNull(intent);
        return intent;
    }

    /**
     * Depth-first search for a TextView with exactly this text; a view that is not VISIBLE returns
     * false before its children are searched, so it hides its whole subtree.
     */
    private static boolean showsText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        // contentEquals compares the characters of any CharSequence, so styled text in the view
        // still matches a plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Reads the text of the view with this id under root; a missing id or a non-TextView fails
     * with an exception rather than an assertion.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void reportsTabShowsWeekAndMonthCardsAndOpensMonthDetail() throws Exception {
        RealmEntry guitar = saveEntry("Guitar");
        RealmEntry chess = saveEntry("Chess");
        long now = System.currentTimeMillis();
        // Seven days back is the same weekday of the previous week whatever today is, so this
        // week's card holds only the record made now.
        long weekAgo = now - 7L * 24 * 3600_000;
        // Guitar is recorded this week and last week, Chess only last week, so this week's card
        // should have exactly one row.
        addRecord(guitar, 60, now);
        addRecord(guitar, 45, weekAgo);
        addRecord(chess, 30, weekAgo);

        // setup runs create, start and resume; the pager is then moved to page 3, the fragment
        // read below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mViewpager.setCurrentItem(3);
        AnalystFragment reports = (AnalystFragment) main.getFragments().get(3);
        // The reports list loads in the background, so the test waits until the adapter has items
        // before reading any of them.
        waitFor(() -> reports.adapter != null && reports.adapter.items != null && !reports.adapter.items.isEmpty());
        // Laying out the fragment's view makes the RecyclerView bind its rows, so
        // findViewHolderForAdapterPosition can return them below.
        RecyclerView list = layOut(reports.requireView()).findViewById(R.id.recycler_main);

        // The count card heads the list, then the achievements card and the monster card.
        assertTrue(reports.adapter.items.get(1) instanceof AchievementStatisticsModel);
        assertTrue(reports.adapter.items.get(2) instanceof MonsterStatusModel);
        // This week's card has a row for the one entry recorded this week, checked on today.
        WeekReportCardItemModel week = (WeekReportCardItemModel) reports.adapter.items.get(3);
        assertEquals(1, week.getGridsModels().getModels().size());
        assertEquals("Guitar", week.getGridsModels().getModels().get(0).getTitle());
        // The row's day map is keyed by Calendar day-of-week constants, so today's weekday must
        // hold 1 for the Guitar record made now.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        assertEquals(1, (int) week.getGridsModels().getModels().get(0).getData().get(today));
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.action_detail).getVisibility());

        // This month's card comes next, marked new; a tap opens its detail with the month's totals.
        MonthReportCardItemModel month = (MonthReportCardItemModel) reports.adapter.items.get(4);
        // getMonth is compared with Calendar.MONTH, so it is zero-based.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), month.getMonth());
        View monthRow = list.findViewHolderForAdapterPosition(4).itemView;
        assertEquals(View.VISIBLE, monthRow.findViewById(R.id.button_new).getVisibility());
        // The card click must start the month detail; the last assert also shows the month's
        // viewed flag has been stored by the time the detail is built.
        monthRow.findViewById(R.id.card_layout).performClick();
        Intent intent = started(main, ReportDetailActivity.class);
        // Robolectric only records the start, so the intent is replayed into a new
        // ReportDetailActivity.
        ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class, intent).setup().get();
        View card = layOut(detail.binding.getRoot());
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(weekAgo);
        // If the day a week ago falls in this month, the card counts all three records over two
        // days; otherwise only today's record on one day. Example: on the 10th the week-old day is
        // the 3rd, giving 3 and 2; on the 5th it falls in last month, giving 1 and 1.
        boolean sameMonth = then.get(Calendar.MONTH) == month.getMonth();
        assertEquals(sameMonth ? "3" : "1", text(card, R.id.text_count_planned));
        assertEquals(sameMonth ? "2" : "1", text(card, R.id.text_count_days));
        // The title heads the card, over the counts.
        assertTrue(card.findViewById(R.id.text_title).getBottom() <= card.findViewById(R.id.card_operate).getTop());
        // The key is built from the year, the zero-based month and the "_m_" marker; it must read
        // true, and the false default makes a missing key fail.
        assertTrue(context.getSharedPreferences("PREFERENCE_NAME_REPORT_STATUS", Context.MODE_PRIVATE)
                .getBoolean(PrefKeys.buildKey("report_y_", month.getYear(), month.getMonth(), "_m_"), false));
    }

    @Test
    public void weekReportDetailShowsTheWeeksEntriesAndAnEmptyWeekIsNotMarkedViewed() {
        RealmEntry guitar = saveEntry("Guitar");
        // One 60-minute record on a Tuesday morning is the only data in the week.
        addRecord(guitar, 60, new GregorianCalendar(2026, Calendar.MARCH, 10, 9, 0).getTimeInMillis());
        // The week number comes from DateUtils2 under the current first-day-of-week setting, the
        // same lookup the detail uses for VALUE_WEEK.
        int week = DateUtils2.getWeekOfYear(context, new GregorianCalendar(2026, Calendar.MARCH, 10));
        ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class, weekIntent(week)).setup().get();
        WeekReportCardItemModel card = (WeekReportCardItemModel) detail.getAdapter().items.get(0);
        assertEquals("Guitar", card.getGridsModels().getModels().get(0).getTitle());
        // The Tuesday record shows as 1 under the Calendar.TUESDAY key of the Guitar row.
        assertEquals(1, (int) card.getGridsModels().getModels().get(0).getData().get(Calendar.TUESDAY));

        // The following week has no records: its detail leaves the adapter's items null and must
        // store no viewed flag under that week's "_w_" key.
        ReportDetailActivity empty = Robolectric.buildActivity(ReportDetailActivity.class, weekIntent(week + 1)).setup().get();
        assertNull(empty.getAdapter().items);
        assertFalse(context.getSharedPreferences("PREFERENCE_NAME_REPORT_STATUS", Context.MODE_PRIVATE)
                .contains(PrefKeys.buildKey("report_y_", 2026, week + 1, "_w_")));
    }

    /**
     * VALUE_TYPE 1 asks for a week report of the given week in that fixed year; the month tests
     * pass 0 with VALUE_MONTH instead.
     */
    private Intent weekIntent(int week) {
        return new Intent(context, ReportDetailActivity.class)
                .putExtra("VALUE_TYPE", 1).putExtra("VALUE_YEAR", 2026).putExtra("VALUE_WEEK", week);
    }

    @Test
    public void monthGridPlacesDaysUnderTheFirstDayOfWeekSetting() {
        // March 2026 begins on a Sunday.
        addRecord(saveEntry("Guitar"), 20, new GregorianCalendar(2026, Calendar.MARCH, 2, 9, 0).getTimeInMillis());
        // The card builder reads AppPreferences, so the preferences are loaded first and then
        // overridden with Monday.
        Realm realm = Realm.getDefaultInstance();
        AppPreferences.loadPreferences(context);
        AppPreferences.firstDayOfWeek = Calendar.MONDAY;
        List<MonthReportGridsModel> grid = CalendarGraphHelperKt.createMonthReportCard(context, realm, 2026, Calendar.MARCH, true)
                .getMonthReportGridsModels().getModels();
        // With Monday first, columns run from Monday at 0 to Sunday at 6, so day 1, a Sunday, sits
        // in column 6 of row 0 and day 2, a Monday, opens row 1 at column 0; that Monday holds the
        // 20-minute record, so it is CHECKED.
        assertEquals(6, grid.get(0).getColumn());
        assertEquals(1, grid.get(1).getRow());
        assertEquals(0, grid.get(1).getColumn());
        assertEquals(CalendarGridStatus.CHECKED, grid.get(1).getStatus());
        // One grid model per day of the month, 31 for March, whichever day starts the week.
        assertEquals(31, grid.size());

        AppPreferences.firstDayOfWeek = Calendar.SUNDAY;
        MonthReportCardItemModel sundayFirst = CalendarGraphHelperKt.createMonthReportCard(context, realm, 2026, Calendar.MARCH, true);
        // With Sunday first, day 1 moves to column 0, and 31 days from column 0 fill five rows of
        // seven.
        assertEquals(0, sundayFirst.getMonthReportGridsModels().getModels().get(0).getColumn());
        assertEquals(5, sundayFirst.getMonthReportGridsModels().getRowCount());
        // Recorded days count days with records, here only that Monday.
        assertEquals(1, sundayFirst.getRecordDays());
    }

    @Test
    public void reportsCountCardOpensTheUsedDaysOfTheYear() throws Exception {
        RealmEntry guitar = saveEntry("Guitar");
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Two records on one day and one on the next make three records on two days, 120 minutes
        // in all, which later show as 3, 2 and "2 hours in all".
        addRecord(guitar, 60, new GregorianCalendar(year, Calendar.JANUARY, 5, 9, 0).getTimeInMillis());
        addRecord(guitar, 30, new GregorianCalendar(year, Calendar.JANUARY, 5, 20, 0).getTimeInMillis());
        addRecord(guitar, 30, new GregorianCalendar(year, Calendar.JANUARY, 6, 9, 0).getTimeInMillis());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mViewpager.setCurrentItem(3);
        AnalystFragment reports = (AnalystFragment) main.getFragments().get(3);
        waitFor(() -> reports.adapter != null && reports.adapter.items != null && !reports.adapter.items.isEmpty());
        RecyclerView list = layOut(reports.requireView()).findViewById(R.id.recycler_main);
        // Position 0 of the list is the count card; its first label shows the record count and its
        // fourth the day count.
        View count = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("3", text(count, R.id.first_label));
        assertEquals("2", text(count, R.id.fourth_label));
        // Clicking the count card starts the yearly used-days screen, which is then built from the
        // recorded intent.
        count.performClick();

        AnalystRecordActivity activity = Robolectric.buildActivity(AnalystRecordActivity.class,
                started(main, AnalystRecordActivity.class)).setup().get();
        waitFor(() -> activity.adapter.items != null && !activity.adapter.items.isEmpty());
        View screen = layOut(activity.binding.root);
        // Toolbar, year tabs, list and the two buttons stand apart from top to bottom.
        int top = 0;
        // Each block must start at or below the previous block's bottom and have height, so the
        // four are stacked in this order without overlapping.
        for (int id : new int[] {R.id.toolbar, R.id.layout_tab, R.id.layout_content, R.id.layout_bottom}) {
            View part = screen.findViewById(id);
            assertTrue(part.getTop() >= top && part.getHeight() > 0);
            top = part.getBottom();
        }
        assertTrue(showsText(screen, "Recorded on 2 days"));
        assertTrue(showsText(screen, "2 hours in all"));
        // The year's card draws a row per month with a cell per day: January 5 and 6 are filled.
        for (Object item : activity.adapter.items) {
            DataDisplayModel card = (DataDisplayModel) item;
            if (card.getCalendarGraphType() == CalendarGraphView.CalendarGraphPeriod.MONTHLY) {
                assertEquals(12, card.getCalendarGraphData().getRows().size());
                // Row 0 is January and values are indexed by day minus one, so positions 3 to 6
                // are days 4 to 7; day 5 holds 2 for its two records and day 6 holds 1, so cells
                // count records, not minutes.
                assertEquals(java.util.Arrays.asList(0, 2, 1, 0), card.getCalendarGraphData().getRows().get(0).getValues().subList(3, 7));
                return;
            }
        }
        throw new AssertionError("no year card");
    }

    @Test
    public void usedDaysImageGoesToTheShareSheetThroughTheFileProvider() throws Exception {
        // One record now, so the current year's screen has a card to draw.
        addRecord(saveEntry("Guitar"), 60, System.currentTimeMillis());
        AnalystRecordActivity activity = Robolectric.buildActivity(AnalystRecordActivity.class,
                new Intent(context, AnalystRecordActivity.class)).setup().get();
        waitFor(() -> activity.adapter.items != null && !activity.adapter.items.isEmpty());
        View screen = layOut(activity.binding.root);
        // evenceBtn is the button labelled Share; the tap helper goes through touch dispatch, so a
        // view lying over the button would take the tap instead.
        assertEquals("Share", activity.binding.evenceBtn.getText().toString());
        tap(screen, activity.binding.evenceBtn);
        // The image is prepared in the background, so the test waits until an activity start has
        // been recorded.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started intent wraps the ACTION_SEND intent in EXTRA_INTENT; its stream URI must
        // carry the app's FileProvider authority.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.calvotro.ihour.fileProvider",
                ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        // Save hands the same image to the gallery: a PNG under Pictures/IHour.
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        assertEquals("Save", activity.binding.uploadView.getText().toString());
        // The screen is laid out again before the second tap, so the tap point is computed from
        // current positions.
        tap(layOut(screen), activity.binding.uploadView);
        waitFor(() -> !resolver.getInsertStatements().isEmpty());
        ContentValues saved = resolver.getInsertStatements().get(0).getContentValues();
        // The inserted row's name is ibetter_, digits and .png, and its relative path puts the
        // image under Pictures/IHour.
        assertTrue(saved.getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches("ibetter_\\d+\\.png"));
        assertEquals("Pictures/IHour", saved.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
    }

    /** Touches the screen at the middle of the view, as a finger does: the touch goes to what lies on top there. */
    private static void tap(View screen, View view) {
        // Starts at the view's centre in its own coordinates and adds each ancestor's left and top
        // up to screen, giving the point in screen coordinates; view must be a descendant of
        // screen, or the loop runs past the root.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        for (View part = view; part != screen; part = (View) part.getParent()) {
            x += part.getLeft();
            y += part.getTop();
        }
        // A down then an up at the same point and time form a click; idling the looper then runs
        // the click the view posts on the up event.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        ShadowLooper.idleMainLooper();
    }

    /** Share hands the image of the card's content to the share sheet; save puts it in the gallery. */
    private void sharesAndSavesTheImageOf(Activity activity, View content, View share, View save) throws Exception {
        // The content must have been laid out, or the size comparison of the image below would
        // prove nothing.
        assertTrue(content.getHeight() > 0);
        share.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.calvotro.ihour.fileProvider",
                ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        // The shared image is written as share/share.png under the cache directory and must match
        // the content view's width and height exactly.
        Bitmap image = BitmapFactory.decodeFile(new File(activity.getCacheDir(), "share/share.png").getPath());
        assertEquals(content.getWidth(), image.getWidth());
        assertEquals(content.getHeight(), image.getHeight());

        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Here save is clicked directly rather than through a touch at its position.
        save.performClick();
        waitFor(() -> !resolver.getInsertStatements().isEmpty());
        assertEquals("Pictures/IHour", resolver.getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.Images.Media.RELATIVE_PATH));
    }

    @Test
    public void monthReportDetailSharesAndSavesTheImageOfItsCard() throws Exception {
        addRecord(saveEntry("Guitar"), 60, System.currentTimeMillis());
        Calendar now = Calendar.getInstance();
        // VALUE_TYPE 0 with VALUE_MONTH asks for a month report of the current month.
        ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class,
                new Intent(context, ReportDetailActivity.class).putExtra("VALUE_TYPE", 0)
                        .putExtra("VALUE_YEAR", now.get(Calendar.YEAR)).putExtra("VALUE_MONTH", now.get(Calendar.MONTH)))
                .setup().get();
        View root = layOut(detail.binding.getRoot());
        assertEquals(View.VISIBLE, root.findViewById(R.id.button_share).getVisibility());
        // card_layout is the content whose image is checked; icon_share_layout and icon_tap_layout
        // serve as the share and save controls.
        sharesAndSavesTheImageOf(detail, root.findViewById(R.id.card_layout),
                root.findViewById(R.id.icon_share_layout), root.findViewById(R.id.icon_tap_layout));
    }

    @Test
    public void weekReportDetailSharesAndSavesTheImageOfItsCard() throws Exception {
        addRecord(saveEntry("Guitar"), 60, System.currentTimeMillis());
        Calendar now = Calendar.getInstance();
        ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class,
                new Intent(context, ReportDetailActivity.class).putExtra("VALUE_TYPE", 1)
                        .putExtra("VALUE_YEAR", now.get(Calendar.YEAR)).putExtra("VALUE_WEEK", DateUtils2.getWeekOfYear(context, now)))
                .setup().get();
        View root = layOut(detail.binding.getRoot());
        // On the week detail the image is taken of view_card_container rather than the whole card.
        View container = root.findViewById(R.id.view_card_container);
        // The container holds the card's content: its grid of the week's entries.
        assertEquals(container, root.findViewById(R.id.week_grid).getParent());
        // Both labels must be visible texts on screen before text_share and text_save are clicked.
        assertTrue(showsText(root, context.getString(R.string.report_save)));
        assertTrue(showsText(root, context.getString(R.string.report_share)));
        sharesAndSavesTheImageOf(detail, container, root.findViewById(R.id.text_share), root.findViewById(R.id.text_save));
    }

    @Test
    public void weekBoundsFollowTheFirstDayOfWeekSetting() {
        // Sunday 2026-03-15 ends the week when weeks start Monday, and starts one when they start Sunday.
        Calendar sunday = new GregorianCalendar(2026, Calendar.MARCH, 15);
        AppPreferences.loadPreferences(context);
        AppPreferences.firstDayOfWeek = Calendar.MONDAY;
        int mondayWeek = DateUtils2.getWeekOfYear(context, sunday);
        assertEquals(9, DateUtils2.getWeekStart(2026, context, mondayWeek).get(Calendar.DAY_OF_MONTH));
        AppPreferences.firstDayOfWeek = Calendar.SUNDAY;
        int sundayWeek = DateUtils2.getWeekOfYear(context, sunday);
        // Sunday-first numbering puts the same Sunday one week later, because it opens a new week
        // instead of closing one, and that week starts on the 15th itself.
        assertEquals(mondayWeek + 1, sundayWeek);
        assertEquals(15, DateUtils2.getWeekStart(2026, context, sundayWeek).get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void pieChartsCalendarArrowsReportTheNewPeriod() {
        // The view is built outside any activity, on the application context wrapped in the app
        // theme.
        PieChartWithListView pie = new PieChartWithListView(new android.view.ContextThemeWrapper(context, R.style.AppTheme), null);
        CalendarSelectorView selector = pie.getBinding().calendarSelector;
        // MONTH makes the arrows step the selected date by one month.
        selector.setCalendarField(Calendar.MONTH);
        selector.setCalendar(new GregorianCalendar(2026, Calendar.MARCH, 15));
        Object[] reported = new Object[2];
        // The listener is a Kotlin function type, so the Java lambda must return Unit.INSTANCE; it
        // records the filter and calendar it receives.
        pie.setOnCalendarSelectedListener((filterType, calendar) -> {
            reported[0] = filterType;
            reported[1] = calendar;
            return kotlin.Unit.INSTANCE;
        });
        // Child 0 of the selector is the back arrow: clicking it moves from March to February and
        // reports FILTER_MONTH with the new calendar.
        selector.getChildAt(0).performClick();
        assertEquals(FilterType.FILTER_MONTH, reported[0]);
        assertEquals(Calendar.FEBRUARY, ((Calendar) reported[1]).get(Calendar.MONTH));
    }
}
