/*
 * Robolectric tests that run the app from MainActivity, save entries and records into the default
 * Realm through YearQueries and RealmTask, then check which achievement tiers get archived and how
 * the reports tab, the achievement pages, the focus page and the week report show them. setUp
 * opens MainActivity and uses its decor view as the anchor for popups and achievement checks;
 * every screen opened through open is remembered so tearDown can destroy it before the default
 * time zone is restored and the Realm is deleted. The reports tests reload the tab by posting
 * MessageRefresh and waiting for a new item list, then find cards in that list and their rows on
 * screen.
 */
package com.calvotro.ihour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.models.MonsterMetaModel;
import com.calvotro.ihour.models.RealmArchivedAchievement;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmFocusAchievement;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.models.achievements.BaseAchievement;
import com.calvotro.ihour.models.listItem.AchievementStatisticsModel;
import com.calvotro.ihour.models.listItem.AchievementUnFoldModel;
import com.calvotro.ihour.models.listItem.MonsterItemModel;
import com.calvotro.ihour.models.listItem.MonsterStatusModel;
import com.calvotro.ihour.models.listItem.SectionTitleItemModel;
import com.calvotro.ihour.models.listItem.WeekReportCardItemModel;
import com.calvotro.ihour.ui.activity.AchievementActivity;
import com.calvotro.ihour.ui.activity.FocusAchievementActivity;
import com.calvotro.ihour.ui.activity.MainActivity;
import com.calvotro.ihour.ui.activity.ReportDetailActivity;
import com.calvotro.ihour.ui.application.AppApplication;
import com.calvotro.ihour.ui.fragment.AnalystFragment;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.ThreadPoolExecutor;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Achievements reached by added time, the achievement pages in their modes, and eggs hatched by focus time. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsJobsTest {
    private Application app;
    private Realm realm;
    private Activity main;
    private View anchor;
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Read when the test object is built, and JUnit 4 builds one per test method, so this is the
     * zone in force before the test ran; tearDown puts it back because the midnight test changes
     * the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Runs before MainActivity is opened, so whatever bus it sets up is in place when the
        // activity starts and registers.
        MainScreenTest.newDefaultEventBus();
        app = RuntimeEnvironment.getApplication();
        realm = Realm.getDefaultInstance();
        main = open(Robolectric.buildActivity(MainActivity.class));
        // The decor view serves as the anchor that YearQueries and BaseAchievement get, since
        // popups need a view inside a window.
        anchor = main.getWindow().getDecorView();
    }

    @After
    public void tearDown() {
        // Destroyed screens leave EventBus, so later tests don't reload them.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        // Restoring the zone before the Realm is deleted keeps a shifted clock from reaching the
        // next test.
        TimeZone.setDefault(zone);
        // Deletes the default Realm's files, so entries, records and archived tiers saved here
        // don't carry over into the next test.
        Realm.deleteRealm(Realm.getDefaultInstance().configuration);
    }

    /**
     * Robolectric's setup() takes the activity through create, start, resume and visible; the
     * controller is kept so tearDown can pause, stop and destroy it.
     */
    private <A extends Activity> A open(ActivityController<A> controller) {
        started.add(controller);
        return controller.setup().get();
    }

    /**
     * Saves through YearQueries as the app does, then returns the entry read back from the realm
     * by the id it carries after saving.
     */
    private RealmEntry saveEntry(String title) {
        RealmEntry entry = new RealmEntry();
        entry.setTitle(title);
        YearQueries.saveEntry(app, entry, null);
        return RealmEntry.getModelById(realm, entry.getId());
    }

    private List<?> addRecord(RealmEntry entry, int minutes) {
        return addRecord(entry, minutes, 0);
    }

    /**
     * Dates the record daysAgo calendar days back at the current time of day; for example daysAgo
     * 2 gives now minus two days. The returned list is what YearQueries.addRecord reports, and a
     * test expects null when no new tier is reached.
     */
    private List<?> addRecord(RealmEntry entry, int minutes, int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        return YearQueries.addRecord(main, anchor, entry,
                new RealmRecord(entry.getId(), minutes, day.getTimeInMillis()), null, true);
    }

    /**
     * Counts archived rows of one achievement name at one tier value; archived("EntryHours", 10)
     * counts the 10-hour tier over all entries.
     */
    private int archived(String name, int value) {
        int count = 0;
        for (RealmArchivedAchievement a : RealmArchivedAchievement.getAllArchivedAchievementById(realm, name)) {
            if (a.getValue() == value) count++;
        }
        return count;
    }

    /**
     * Depth-first search that returns the first match in child order, cast to TextView, or null
     * when no view carries the id.
     */
    private static TextView firstWithId(View view, int id) {
        if (view.getId() == id) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = firstWithId(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The reports tab of the launched app, reloaded as the app does once records and focus sessions are saved. */
    private AnalystFragment reportsTab() throws InterruptedException {
        ((MainActivity) main).mViewpager.setCurrentItem(3);
        AnalystFragment reports = (AnalystFragment) ((MainActivity) main).getFragments().get(3);
        // Loads begun with the launch, before the test's data was in, are over first.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ExecutorHub.backgroundExecutor();
        ReportsJobsTest.waitFor(() -> pool.getActiveCount() == 0 && reports.adapter != null);
        // The old list is kept by reference, because the wait below only ends once the adapter
        // holds a different list object after the refresh.
        Object before = reports.adapter.items;
        EventBus.getDefault().post(new MessageRefresh());
        ReportsJobsTest.waitFor(() -> reports.adapter.items != null && reports.adapter.items != before);
        return reports;
    }

    /** The tab's card of the given kind. */
    private static <T> T card(AnalystFragment reports, Class<T> kind) {
        return card(reports.adapter.items, kind);
    }

    /**
     * Returns the first item of the given type; a missing card fails the test with an
     * AssertionError that names the type.
     */
    private static <T> T card(List<?> items, Class<T> kind) {
        for (Object item : items) {
            if (kind.isInstance(item)) return kind.cast(item);
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /** The card's row on screen. */
    private static View row(AnalystFragment reports, Object card) {
        // The view is laid out first so the RecyclerView has bound rows;
        // findViewHolderForAdapterPosition only finds a holder for a row that is on screen.
        RecyclerView list = ReportsJobsTest.layOut(reports.requireView()).findViewById(R.id.recycler_main);
        return list.findViewHolderForAdapterPosition(reports.adapter.items.indexOf(card)).itemView;
    }

    @Test
    public void reportsTabAchievementsCardCountsTheUnlockedOnesAndOpensTheAchievementsPage() throws Exception {
        // 600 minutes are 10 hours, which is enough to unlock at least one tier.
        addRecord(saveEntry("Violin"), 600);
        // Runs the work posted to the main looper by the save before the tab is reloaded.
        ShadowLooper.idleMainLooper();
        AnalystFragment reports = reportsTab();
        AchievementStatisticsModel card = card(reports, AchievementStatisticsModel.class);
        List<RealmArchivedAchievement> unlocked = RealmArchivedAchievement.getArchivedAchievementModels(realm);
        // The card holds one icon model per unlocked achievement, and its first icon matches the
        // first archived achievement built as a model.
        assertEquals(unlocked.size(), card.getAchievementDatas().size());
        assertEquals(YearQueries.buildArchivedAchievementModel(app, unlocked.get(0)).getIconUri(),
                card.getAchievementDatas().get(0).getIconUri());
        View row = row(reports, card);
        // The card's date field shows the archived count as plain text.
        assertEquals(String.valueOf(RealmArchivedAchievement.getArchivedAchievementCount(realm)),
                ((TextView) row.findViewById(R.id.date)).getText().toString());

        row.performClick();
        Intent intent = ReportsJobsTest.started(main, AchievementActivity.class);
        AchievementActivity page = open(Robolectric.buildActivity(AchievementActivity.class, intent));
        ShadowLooper.idleMainLooper();
        // Opened from the reports card, the achievements page is in mode 0.
        assertEquals(0, page.getMode());
        // Each achievement row shows its title over its description.
        TextView title = firstWithId(ReportsJobsTest.layOut(page.getWindow().getDecorView()), R.id.title);
        View description = ((View) title.getParent()).findViewById(R.id.description);
        assertTrue(title.getHeight() > 0);
        assertTrue(title.getBottom() <= description.getTop());
        // A folded achievement ends in a "show more" row; a tap lists its further tiers.
        ListItemModel current = page.getAllFragment().pagerAdapter.currentAdapter;
        // The size of the list while the achievement is still folded; after the tap the list must
        // be longer.
        int folded = current.items.size();
        View list = title;
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        // The unfold row is looked up by its index in the adapter's items, so it has to be laid
        // out and visible with a non-zero height.
        View unfold = ((RecyclerView) list).findViewHolderForAdapterPosition(
                current.items.indexOf(card(current.items, AchievementUnFoldModel.class))).itemView;
        assertTrue(unfold.getHeight() > 0);
        unfold.performClick();
        assertTrue(page.getAllFragment().pagerAdapter.currentAdapter.items.size() > folded);
    }

    @Test
    public void reportsTabMonsterCardShowsTheEggBeingHatchedAndOpensFocusAchievements() throws Exception {
        RealmEntry study = saveEntry("Study");
        // 90 minutes with a focus interval of 5400 seconds, that is 1.5 focus hours.
        RealmRecord record = new RealmRecord(study.getId(), 90, System.currentTimeMillis());
        record.setFocusInterval(5400);
        realm.executeTransaction(new RealmTask(app, record, 1));
        AnalystFragment reports = reportsTab();
        MonsterStatusModel card = card(reports, MonsterStatusModel.class);
        // An hour and a half of focus: the egg of the second stage, 10.5 hours from hatching.
        assertEquals(R.drawable.ic_investing_egg_02, card.getBaseResId());
        View row = row(reports, card);
        // No monster has hatched yet, so the collection count reads 0.
        assertEquals("0", ((TextView) row.findViewById(R.id.monster_status_collection_text)).getText().toString());
        assertEquals("Total focus 1.5", ((TextView) row.findViewById(R.id.monster_status_count_text)).getText().toString());
        assertEquals("Hatching in 10.5", ((TextView) row.findViewById(R.id.monster_status_growth_text)).getText().toString());
        row.performClick();
        FocusAchievementActivity focus = open(Robolectric.buildActivity(FocusAchievementActivity.class,
                ReportsJobsTest.started(main, FocusAchievementActivity.class)));
        ShadowLooper.idleMainLooper();
        // The page shows the egg card with its focus button, and each monster's name under its picture.
        View page = ReportsJobsTest.layOut(focus.getWindow().getDecorView());
        assertTrue(page.findViewById(R.id.focusBtn).getHeight() > 0);
        View monster = page.findViewById(R.id.monsterImage);
        assertTrue(monster.getBottom() <= ((View) monster.getParent()).findViewById(R.id.title).getTop());

        // Once the egg hatches no egg is being hatched: the card shows the empty nest and keeps the hours.
        RealmRecord rest = new RealmRecord(study.getId(), 630, System.currentTimeMillis());
        // 5400 + 37800 = 43200 seconds, the 12 focus hours that hatch the egg, and 90 + 630 = 720
        // minutes in all.
        rest.setFocusInterval(43200 - 5400);
        realm.executeTransaction(new RealmTask(app, rest, 1));
        Object before = reports.adapter.items;
        EventBus.getDefault().post(new MessageRefresh());
        // Waits only for a new list object, because the adapter already existed from the first
        // reload.
        ReportsJobsTest.waitFor(() -> reports.adapter.items != before);
        MonsterStatusModel hatched = card(reports, MonsterStatusModel.class);
        // One monster unlocked, 12 hours in total, and the count of focus hours toward the next
        // egg starts again at 0.
        assertEquals(1, hatched.getUnlockCount());
        assertEquals(12f, hatched.getTotalFocusIntervalHours(), 0f);
        assertEquals(0f, hatched.getFocusIntervalHours(), 0f);
        assertEquals(R.drawable.img_monster_nest, hatched.getBaseResId());
    }

    @Test
    public void weekReportShowsTheAchievementsUnlockedThatWeek() {
        addRecord(saveEntry("Violin"), 600);
        ShadowLooper.idleMainLooper();
        // The tiers unlocked by 10 hours today all belong to this week.
        int unlocked = RealmArchivedAchievement.getArchivedAchievementModels(realm).size();
        assertTrue(unlocked > 0);
        Calendar now = Calendar.getInstance();
        // Type 1 with the current year and week opens the week report that contains today.
        ReportDetailActivity detail = open(Robolectric.buildActivity(ReportDetailActivity.class,
                new Intent(app, ReportDetailActivity.class).putExtra("VALUE_TYPE", 1)
                        .putExtra("VALUE_YEAR", now.get(Calendar.YEAR)).putExtra("VALUE_WEEK", DateUtils2.getWeekOfYear(app, now))));
        WeekReportCardItemModel week = (WeekReportCardItemModel) detail.getAdapter().items.get(0);
        assertEquals(unlocked, week.getAchievementIcons().size());
        View card = ReportsJobsTest.layOut(detail.binding.getRoot());
        // The week card shows one icon view per achievement, and its title reads the count
        // followed by " achievements".
        assertEquals(unlocked, ((ViewGroup) card.findViewById(R.id.achievements_icons)).getChildCount());
        assertEquals(unlocked + " achievements", ((TextView) card.findViewById(R.id.achievements_title)).getText().toString());
    }

    @Test
    public void tenHoursAddedInThePopupArchiveTheEntryAndTotalAchievementsOnce() {
        RealmEntry entry = saveEntry("Violin");
        // Opens the add-time popup for the entry with 600 minutes, that is 10 hours; pressing save
        // stores it.
        YearQueries.showAddTimeDialog(main, realm, anchor, entry.getId(), 600);
        PopupWindow addTime = shadowOf(app).getLatestPopupWindow();
        addTime.getContentView().findViewById(R.id.save_button).performClick();
        ShadowLooper.idleMainLooper();

        // Exactly one EntryHours tier for this entry and one AllHours tier at 10 hours.
        assertEquals(1, RealmArchivedAchievement.getAllModelsByEntryId(realm, entry.getId(), "EntryHours").size());
        assertEquals(1, archived("AllHours", 10));
        assertEquals(2, ((AppApplication) app).soundIds.size());
        // The latest popup after the save is the unlocked-achievements pager, not the add-time
        // popup.
        PopupWindow unlocked = shadowOf(app).getLatestPopupWindow();
        assertTrue(unlocked.isShowing());
        assertNotNull(unlocked.getContentView().findViewById(R.id.view_pager_achievements));
        // Reached tiers are not reported again.
        assertNull(addRecord(entry, 1));
        // The extra minute leaves a single 10-hour EntryHours row.
        assertEquals(1, archived("EntryHours", 10));
    }

    @Test
    public void achievementPagesOpenInEachMode() {
        RealmEntry entry = saveEntry("Violin");
        addRecord(entry, 600);
        ShadowLooper.idleMainLooper();
        // Modes 0 to 3 are opened through the Launcher, with the same entry and the EntryHours
        // tier at 10.
        for (int mode = 0; mode <= 3; mode++) {
            AchievementActivity.Launcher.start(main, mode, entry.getId(), "EntryHours", 10);
            Intent intent = shadowOf(app).getNextStartedActivity();
            AchievementActivity page = open(Robolectric.buildActivity(AchievementActivity.class, intent));
            ShadowLooper.idleMainLooper();
            assertEquals(mode, page.getMode());
            // Mode 2 pages a single achievement model, mode 3 has four tabs, and modes 0 and 1
            // show the all-achievements fragment.
            if (mode == 2) assertEquals(1, page.getPagerAdapter().models.size());
            else if (mode == 3) assertEquals(4, page.getTabLayout().getTabCount());
            // The finished tab's badge counts every reached tier.
            else assertEquals(RealmArchivedAchievement.getArchivedAchievementModels(realm).size(),
                    page.getAllFragment().unlockedCount);
        }
    }

    @Test
    public void twelveFocusHoursHatchAMonsterShownOnFocusAchievements() {
        RealmRecord record = new RealmRecord(saveEntry("Study").getId(), 720, System.currentTimeMillis());
        // 43200 seconds are exactly the 12 hours that hatch one monster.
        record.setFocusInterval(43200);
        realm.executeTransaction(new RealmTask(app, record, 1));
        assertEquals(1, RealmFocusAchievement.getFinishedCount(realm));

        main.startActivity(new Intent(main, FocusAchievementActivity.class));
        FocusAchievementActivity page = open(Robolectric.buildActivity(FocusAchievementActivity.class,
                shadowOf(app).getNextStartedActivity()));
        ShadowLooper.idleMainLooper();
        int monsters = MonsterMetaModel.Companion.getMonsterMetaModel(app).getMonsters().size();
        // The list holds one item per known monster plus two others, one of them the section title
        // checked below.
        assertEquals(2 + monsters, page.adapter.items.size());
        int hatched = 0;
        for (Object item : page.adapter.items) {
            if (item instanceof MonsterItemModel && ((MonsterItemModel) item).getUnlockedNum() > 0) hatched++;
            if (item instanceof SectionTitleItemModel) {
                // The subtitle reads hatched over known monsters, for example 1/N with N monsters.
                assertEquals("1/" + monsters, ((SectionTitleItemModel) item).getSubTitle());
            }
        }
        assertEquals(1, hatched);

        // Mode 4 shows the hatched monster's egg, and set final makes it the focus companion.
        String hatchedId = RealmFocusAchievement.getFinishedModels(realm).get(0).getAchievementIdentifier();
        // Mode 4 passes no entry, achievement name or value, only the hatched monster.
        AchievementActivity.Launcher.startWithMonster(main, 4, null, null, 0,
                MonsterMetaModel.Companion.getMonsterById(app, hatchedId));
        AchievementActivity monsterPage = open(Robolectric.buildActivity(AchievementActivity.class,
                shadowOf(app).getNextStartedActivity()));
        ShadowLooper.idleMainLooper();
        assertEquals(1, monsterPage.getPagerAdapter().models.size());
        TextView setFinal = monsterPage.getPageView().findViewById(R.id.button_set_final);
        setFinal.performClick();
        // Tapping set final stores the monster as the focus companion and changes the button text
        // to the finished string.
        assertEquals(hatchedId, AppPreferences.focusMonsterId);
        assertEquals(app.getString(R.string.set_final_finish), setFinal.getText().toString());
    }

    @Test
    public void hoursAreWholeHoursOfTheSummedMinutes() {
        RealmEntry violin = saveEntry("Violin");
        // 599 minutes are 9 h 59 min, so the 10-hour tier is not reached; one more minute makes
        // 600.
        addRecord(violin, 599);
        assertEquals(0, archived("EntryHours", 10));
        addRecord(violin, 1);
        assertEquals(1, archived("EntryHours", 10));
        // 24 hours recorded today make a time traveller, 23 h 59 min don't.
        addRecord(violin, 839);
        // 600 + 839 = 1439 minutes is 23 h 59 min today; the next minute makes 1440, a full 24
        // hours.
        assertEquals(0, archived("TimeTraveller", 1));
        addRecord(violin, 1);
        assertEquals(1, archived("TimeTraveller", 1));
    }

    @Test
    public void recordedDaysAndPeriodsCountByDate() {
        RealmEntry a = saveEntry("A");
        RealmEntry b = saveEntry("B");
        // Days 3, 2, 2 and 0 back give three distinct dates in all; A has two dates and B has one.
        addRecord(a, 300, 3);
        addRecord(a, 60, 2);
        addRecord(a, 60, 2);
        addRecord(b, 300, 0);
        // Three distinct days over all entries, but no entry has three of its own.
        assertEquals(1, archived("AllDays", 3));
        assertEquals(0, archived("EntryDays", 3));
        // Five hours since yesterday: only B's are recent enough.
        assertEquals(1, RealmArchivedAchievement.getAllModelsByEntryId(realm, b.getId(), "EntryPeroidHours").size());
        assertEquals(0, RealmArchivedAchievement.getAllModelsByEntryId(realm, a.getId(), "EntryPeroidHours").size());
    }

    @Test
    public void thirdLargestEntryDecidesThreeEntriesHours() {
        RealmEntry a = saveEntry("A");
        RealmEntry b = saveEntry("B");
        RealmEntry c = saveEntry("C");
        // Totals of 100 h, 10 h and 9 h 59 min: the smallest of the top three, C, is under 10 h
        // until it gets one more minute.
        addRecord(a, 6000);
        addRecord(b, 600);
        addRecord(c, 599);
        assertEquals(0, archived("3EntriesHours", 10));
        addRecord(c, 1);
        assertEquals(1, archived("3EntriesHours", 10));
        // The 50-hour tier would need 3000 minutes on the third-largest entry, C.
        assertEquals(0, archived("3EntriesHours", 50));
    }

    @Test
    public void usingDaysCountOnlyDaysInARow() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // The count is written to preferences and also to the static field, so loadPreferences
        // can't leave a different value behind.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("PREFERENCE_USING_DAY_COUNT", 5).apply();
        AppPreferences.loadPreferences(app);
        AppPreferences.usingDayCount = 5;
        // A last use yesterday makes today the next day in a row, which the check counts as the
        // sixth and which archives the 7 tier.
        AppPreferences.setLastUseTime(app, yesterday.getTimeInMillis());
        BaseAchievement.checkAchievementsWithEntry(main, anchor, null, 3);
        assertEquals(1, archived("AppUsingDays", 7));
        assertEquals(6, AppPreferences.usingDayCount);

        // A gap of two days starts the count again.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // Two days before today breaks the run: the count is set back to 0 and no 14 tier follows.
        AppPreferences.setLastUseTime(app, yesterday.getTimeInMillis());
        BaseAchievement.checkAchievementsWithEntry(main, anchor, null, 3);
        assertEquals(0, AppPreferences.usingDayCount);
        assertEquals(0, archived("AppUsingDays", 14));
        // The same two days away unlock the first step of not using the app.
        assertEquals(1, archived("AppNotUsingDays", 1));
        assertEquals(0, archived("AppNotUsingDays", 7));
    }

    @Test
    public void midnightSnackUnlocksOnlyAtTwoAtNight() {
        // With the clock at 3 a.m. nothing unlocks; at 2 a.m. the snack tier does.
        TimeZone.setDefault(zoneAtHour(3));
        BaseAchievement.checkAchievementsWithEntry(main, anchor, null, 3);
        assertEquals(0, archived("MidnightSnack", 1));
        TimeZone.setDefault(zoneAtHour(2));
        BaseAchievement.checkAchievementsWithEntry(main, anchor, null, 3);
        assertEquals(1, archived("MidnightSnack", 1));
    }

    /** A zone whose clock now shows the given hour. */
    private static TimeZone zoneAtHour(int hour) {
        // The offset in hours that moves the current UTC hour to the wanted one, kept in 0..23;
        // for example wanting 2 when UTC shows 20 gives (2 - 20) % 24 = -18, then (-18 + 24) % 24
        // = 6.
        int offset = ((hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)) % 24 + 24) % 24;
        // Offsets above 12 are turned into the matching negative one, giving -11..12 hours;
        // wanting 2 when UTC shows 5 gives 21, which becomes -3 hours, in milliseconds.
        return new SimpleTimeZone((offset > 12 ? offset - 24 : offset) * 3600000, "at" + hour);
    }
}
