/*
 * Exercises the settings screen and what its rows start: the sound and pro rows, the system
 * language page, backup to MediaStore and restore from a picked file, the passcode lock, the
 * guide, the privacy web page and the welcome screen. Tests reach settings as the app does,
 * building MainActivity and starting SettingActivity through its Launcher. They bind rows through
 * the list adapter and click them, then replay recorded intents into new Robolectric activities.
 * The AppPreferences and BackupPrefs caches are marked unloaded before each test, and tearDown
 * deletes the Realm file and empties the owned SKUs, so data and purchases set in one test do not
 * carry into the next.
 */
package com.calvotro.ihour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.calvotro.ihour.billing.StoreBilling;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.models.RealmRecordTimeline;
import com.calvotro.ihour.ui.activity.GuideActivity;
import com.calvotro.ihour.ui.activity.LockActivity;
import com.calvotro.ihour.ui.activity.MainActivity;
import com.calvotro.ihour.ui.activity.SettingActivity;
import com.calvotro.ihour.ui.activity.WebViewActivity;
import com.calvotro.ihour.ui.activity.WelcomeActivity;
import io.realm.Realm;
import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Settings, backup and restore, app lock, guides, web page and welcome, run from the launched app. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Set afresh in setUp from Robolectric's application for each test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The preference caches are process-wide: read this test's fresh preferences again.
        AppPreferences.loaded = false;
        BackupPrefs.loaded = false;
    }

    /**
     * Deletes the Realm data and empties the owned SKUs, so only the test that sets one runs as a
     * buyer.
     */
    @After
    public void tearDown() throws Exception {
        Realm.deleteRealm(Realm.getDefaultInstance().configuration);
        ownSkus(Collections.emptyList());
    }

    /** Stands for a purchase in the store: only tests set what the billing stand-in owns. */
    private static void ownSkus(List<String> skus) throws Exception {
        // The field is private and static, so setting it with a null receiver replaces the owned
        // list for the whole process.
        Field owned = StoreBilling.class.getDeclaredField("ownedSkus");
        owned.setAccessible(true);
        owned.set(null, skus);
    }

    /**
     * Depth-first search for the first view of the given type whose text equals text, or null; the
     * cast means type must be TextView or a subclass such as Button. Unlike the report tests' text
     * search, it ignores visibility.
     */
    private static View find(View view, String text, Class<?> type) {
        if (type.isInstance(view) && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns the root itself if it is of the type, else the first match in depth-first child
     * order, or null.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Same fixed 1080 by 1920 layout as in the report tests, without returning the view.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Saves an entry with only a title and returns the stored Realm copy found by its id.
     */
    private RealmEntry saveEntry(String title) {
        RealmEntry entry = new RealmEntry();
        entry.setTitle(title);
        YearQueries.saveEntry(app, entry, null);
        return RealmEntry.getModelById(Realm.getDefaultInstance(), entry.getId());
    }

    /** The settings start page as the Me tab's settings button opens it. */
    private SettingActivity openSettings() {
        // MainActivity is built so the Launcher has a real activity to start from; its recorded
        // start is replayed into SettingActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity.Launcher.start(SettingActivity.PAGE_TYPE_START, main);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /** The row of the given type, as the list binds it. */
    private static View row(SettingActivity activity, int type) {
        // Binds the first item of that type into a new view with no recycled view, as the list
        // would; a type the adapter lacks fails with an AssertionError.
        SettingListAdapter adapter = activity.getSettingAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItems().get(i).getType() == type) {
                return adapter.getView(i, null, (ListView) activity.binding.getListView());
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    /** Whether the activities started since the last look include one of the given class. */
    private static boolean started(Activity activity, Class<?> type) {
        // Drains every recorded start, not just the first, so a later call sees only starts made
        // after this one.
        boolean found = false;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            found |= next.getComponent() != null && next.getComponent().getClassName().equals(type.getName());
        }
        return found;
    }

    /**
     * Clicks the pad button labelled with each digit in turn; a digit with no button makes find
     * return null and the click throw.
     */
    private static void type(View pad, String code) {
        for (char digit : code.toCharArray()) {
            find(pad, String.valueOf(digit), Button.class).performClick();
        }
    }

    @Test
    public void meTabOpensSettingsWhereTheSoundSwitchIsStored() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Moves the pager to page 4 and idles so the fragment is attached before its binding is
        // used.
        main.mViewpager.setCurrentItem(4);
        ShadowLooper.idleMainLooper();
        HonoredFragment me = (HonoredFragment) main.getFragments().get(4);
        me.getBinding().primaryButton.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.setting_nav_title),
                ((TextView) settings.findViewById(R.id.header_title)).getText().toString());
        // Sound starts enabled; clicking the row of type 11 must turn off both the cached value
        // and the stored default preference, whose true default means only a stored false passes.
        assertTrue(AppPreferences.isSoundEnabled());
        row(settings, 11).performClick();
        assertFalse(AppPreferences.isSoundEnabled());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("PREFERENCE_SOUND_ENABLE", true));
    }

    @Test
    public void settingsRowsReadTheirTitlesUnderMatchingHeadersAcrossTheScreen() {
        SettingActivity settings = openSettings();
        SettingListAdapter adapter = settings.getSettingAdapter();
        ListView list = (ListView) settings.binding.getListView();
        StringBuilder shown = new StringBuilder();
        // Rows without a title view are skipped; type 200 rows are written as a new line ending in
        // a colon and others as a space and a semicolon, so the string lists each group of titles
        // under its header.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView title = adapter.getView(i, null, list).findViewById(R.id.title);
            if (title == null) continue;
            shown.append(adapter.getItems().get(i).getType() == 200 ? "\n" + title.getText() + ":" : " " + title.getText() + ";");
        }
        assertEquals("\nTimer: Accurate timer;"
                + "\nGeneral: Start day of week; Tick indicator; Notification sound;"
                + "\nPassword: App lock;"
                + "\nSound: Ringtone;"
                + "\nBackup and restore: Restore; Backup;"
                + "\nNotifications and language: Enable; Language; Region;"
                + "\nMore: Third-party SDKs; Privacy policy; Off days; Date and time format; Sounds; Version;",
                shown.toString());

        // Laying out the whole window makes the list create its visible rows, each of which must
        // span the full 1080 width.
        layOut(settings.getWindow().getDecorView());
        assertTrue(list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(1080, list.getChildAt(i).getWidth());
        }
        // The pro badge of a fresh install sits at the end of the title, no taller than its line.
        TextView lockTitle = row(settings, 18).findViewById(R.id.title);
        // Index 2 of getCompoundDrawables is the end drawable; its bounds must be no taller than
        // the title's line height.
        assertTrue(lockTitle.getCompoundDrawables()[2].getBounds().height() <= lockTitle.getLineHeight());
    }

    @Test
    public void languageRowOpensTheSystemLanguagePageOfThisApp() {
        SettingActivity settings = openSettings();
        row(settings, 6).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // The intent opens the per-app language settings, with a package URI naming this app as
        // its data.
        assertEquals(android.provider.Settings.ACTION_APP_LOCALE_SETTINGS, intent.getAction());
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
    }

    @Test
    public void vipRowsStayProForAFreshInstall() {
        SettingActivity settings = openSettings();
        View lockRow = row(settings, 18);
        // Without an owned pro SKU the lock row reads disabled; clicking it starts no LockActivity
        // and leaves the fingerprint preference false.
        assertEquals(app.getString(R.string.declare_disabled),
                ((TextView) lockRow.findViewById(R.id.value)).getText().toString());
        lockRow.performClick();
        assertFalse(started(settings, LockActivity.class));
        assertFalse(BackupPrefs.getPreferences(app).getBoolean("PREFERENCE_IS_FINGER", false));

        View timerRow = row(settings, 26);
        // Clicking the timer row leaves accurate timing off, both in the cached check and in the
        // stored preference.
        timerRow.performClick();
        assertFalse(AppPreferences.isAccurateTimer(app));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("PREFERENCE_ACCURATE_TIMER", false));
    }

    @Test
    public void backupThenRestoreOverNewerDataGivesBackExactlyTheBackedUpEntriesAndRecords() throws Exception {
        RealmEntry entry = saveEntry("Guitar");
        // One 30-minute Guitar record is the data the backup must carry.
        YearQueries.addRecord(app, null, entry, new RealmRecord(entry.getId(), 30, 1773133200000L), null, false);
        SettingActivity settings = openSettings();

        // The backup row writes the file to Documents/IHour through MediaStore; a copy is picked for the restore.
        row(settings, 8).performClick();
        // The toast names the file by a timestamp pattern: four digits, two, two and six, then
        // .ihbak.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Saved to \\d{4}_\\d\\d_\\d\\d_\\d{6}\\.ihbak"));
        AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(saved).getTitle().toString().matches("Backup saved to .*/IHour/.*\\.ihbak"));
        assertEquals(app.getString(R.string.backup_help_message), shadowOf(saved).getMessage().toString());
        saved.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The backup helper keeps the MediaStore URI it wrote; its bytes are copied to a plain
        // file so the restore below can be given a file URI.
        Uri savedUri = ActivityHelper.getBackupHelper(settings).backupUri;
        File backup = new File(app.getFilesDir(), "2026_03_10_090000.ihbak");
        try (java.io.InputStream in = app.getContentResolver().openInputStream(savedUri)) {
            Files.copy(in, backup.toPath());
        }
        String written = new String(Files.readAllBytes(backup.toPath()));
        // The file holds only uppercase hex digits and not the title, so the data is encoded
        // rather than stored as readable text.
        assertTrue(written.matches("[0-9A-F]+"));
        assertFalse(written.contains("Guitar"));

        // Newer data: 15 more minutes of Guitar, with a timeline, and another entry with its record.
        YearQueries.addRecord(app, null, entry, new RealmRecord(entry.getId(), 15, 1773219600000L),
                List.of(new RealmRecordTimeline()), false);
        RealmEntry piano = saveEntry("Piano");
        YearQueries.addRecord(app, null, piano, new RealmRecord(piano.getId(), 20, 1773219600000L), null, false);
        // 30 plus 15 minutes: the newer data is in the store before the restore runs.
        assertEquals(45, RealmRecord.getTotalMinutes(Realm.getDefaultInstance(), entry.getId(), RealmRecord.RANGE_ALL));

        row(settings, 9).performClick();
        // Restore starts a document picker for a result; receiveResult answers it with the copied
        // file as if the user had picked it.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(backup)));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(confirm);
        // Confirming runs the restore, and idling lets any work it posts finish before the store
        // is read.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Realm realm = Realm.getDefaultInstance();
        List<RealmEntry> entries = RealmEntry.getAllModels(realm);
        // Only the backed-up state remains: one entry, one 30-minute record and no timelines, so
        // the restore replaces the newer data instead of merging with it.
        assertEquals(1, entries.size());
        assertEquals("Guitar", entries.get(0).getTitle());
        assertEquals(1, realm.where(RealmRecord.class).findAll().size());
        assertEquals(30, RealmRecord.getTotalMinutes(realm, entry.getId(), RealmRecord.RANGE_ALL));
        assertEquals(0, realm.where(RealmRecordTimeline.class).findAll().size());
    }

    @Test
    public void backupOfAnEmptyStoreWritesNothingAndOtherFilesAreNotRestored() throws Exception {
        SettingActivity settings = openSettings();
        row(settings, 8).performClick();
        // With no entries the backup shows the clover_app module's saved_null toast and inserts
        // nothing through MediaStore.
        assertEquals(app.getString(com.calvotro.clover_app.R.string.saved_null), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());

        File other = new File(app.getFilesDir(), "notes.txt");
        // A file of hex text without the backup extension is picked; no confirm dialog must appear
        // for it.
        Files.write(other.toPath(), "0A1B".getBytes());
        row(settings, 9).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(other)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void lockTurnedOnByAProUserAsksForThePasscodeAtStartAndAWrongOneKeepsIt() throws Exception {
        // Owning the pro SKU lets the lock row start the passcode setup.
        ownSkus(List.of("com.chii.ihour.pro"));
        SettingActivity settings = openSettings();
        row(settings, 18).performClick();
        Intent setIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        // The row starts LockActivity for a result, in set mode.
        assertEquals(BaseLockActivity.MODE_SET, setIntent.getIntExtra("Mode", -1));
        LockActivity set = Robolectric.buildActivity(LockActivity.class, setIntent).setup().get();
        View pad = set.fragment.requireView();
        type(pad, "1234");
        // Entering the same code twice completes setup: the activity finishes with RESULT_OK and
        // the row then reads enabled.
        type(pad, "1234");
        assertTrue(set.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertEquals(app.getString(R.string.declare_enabled),
                ((TextView) row(settings, 18).findViewById(R.id.value)).getText().toString());

        // The BackupPrefs cache is dropped so the new MainActivity reads the lock setting saved
        // above.
        BackupPrefs.loaded = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the lock on, starting MainActivity must start LockActivity for a result in check
        // mode.
        Intent checkIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LockActivity.class.getName(), checkIntent.getComponent().getClassName());
        assertEquals(BaseLockActivity.MODE_CHECK, checkIntent.getIntExtra("Mode", -1));
        LockActivity check = Robolectric.buildActivity(LockActivity.class, checkIntent).setup().get();
        pad = check.fragment.requireView();
        // A wrong code keeps the lock screen open and shows the wrong-code hint; the right code
        // then finishes it.
        type(pad, "4321");
        assertFalse(check.isFinishing());
        assertNotNull(find(pad, app.getString(R.string.lock_hint_wrong), TextView.class));
        type(pad, "1234");
        assertTrue(check.isFinishing());
    }

    @Test
    public void lockRulesMismatchStartsOverAndLeavingTheSetupTurnsTheLockOff() {
        // The fingerprint flag is switched on first, so the test can show that leaving the setup
        // turns it off.
        BackupPrefs.getPreferences(app).edit().putBoolean("PREFERENCE_IS_FINGER", true).apply();
        Intent intent = new Intent(app, LockActivity.class).putExtra("Mode", BaseLockActivity.MODE_SET);
        LockActivity set = Robolectric.buildActivity(LockActivity.class, intent).setup().get();
        View pad = set.fragment.requireView();
        type(pad, "1111");
        // Two different codes show the mismatch hint and store no passcode.
        type(pad, "2222");
        assertNotNull(find(pad, app.getString(R.string.lock_hint_mismatch), TextView.class));
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString(LockFragment.PREFERENCE_LOCK_PASSCODE, null));

        // Back during setup cancels it: RESULT_CANCELED, and the flag is cleared.
        set.onBackPressed();
        assertTrue(set.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(set).getResultCode());
        assertFalse(BackupPrefs.getPreferences(app).getBoolean("PREFERENCE_IS_FINGER", true));
    }

    @Test
    public void guideWalksItsPagesAndTheForcedGuideEndsOnTheMainScreen() {
        // launchMode2 starts the guide from the application, and the recorded start is replayed
        // into a GuideActivity.
        GuideActivity.Launcher.launchMode2(app);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ViewPager2 pager = guide.findViewById(R.id.view_pager);
        int pages = pager.getAdapter().getItemCount();
        assertEquals(10, pages);
        // Each pass clicks the next button on the current page and advances the clock one second,
        // so the page change settles before the next button is looked up.
        for (int page = 0; page < pages - 1; page++) {
            pageButton(guide, pager.getCurrentItem(), R.string.to_next).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(pages - 1, pager.getCurrentItem());
        pageButton(guide, pages - 1, R.string.guide_lets_go).performClick();
        assertTrue(guide.isFinishing());
        // This guide finishes without starting MainActivity; the forced guide below must start it.
        assertFalse(started(guide, MainActivity.class));

        GuideActivity.Launcher.launchWithForceShow(app, true);
        GuideActivity forced = Robolectric.buildActivity(GuideActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ViewPager2 forcedPager = forced.findViewById(R.id.view_pager);
        int last = forcedPager.getAdapter().getItemCount() - 1;
        // Jumps to the last page without animation so its button is bound at once.
        forcedPager.setCurrentItem(last, false);
        pageButton(forced, last, R.string.guide_lets_go).performClick();
        assertTrue(forced.isFinishing());
        assertTrue(started(forced, MainActivity.class));
    }

    /** The button of the guide page at position, laid out as on screen. */
    private View pageButton(GuideActivity guide, int position, int text) {
        // Lays the window out first so the pager's inner RecyclerView, its child 0, has bound the
        // holder at position; the button is then found by its label.
        layOut(guide.getWindow().getDecorView());
        ViewPager2 pager = guide.findViewById(R.id.view_pager);
        View page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView;
        return find(page, app.getString(text), TextView.class);
    }

    @Test
    public void privacyPolicyRowOpensTheWebPage() {
        SettingActivity settings = openSettings();
        row(settings, 16).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        String url = intent.getStringExtra(WebViewActivity.PARAM_URI);
        // The row passes a URL ending in /privacy, which the web page must load as given.
        assertTrue(url.endsWith("/privacy"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = first(page.getWindow().getDecorView(), WebView.class);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // A download from the page whose address no app opens leaves the page open.
        shadowOf(app).checkActivities(true);
        shadowOf(webView).getDownloadListener().onDownloadStart("ftp://example.com/f.bin", "", "", "application/octet-stream", 10L);
        assertFalse(page.isFinishing());
    }

    @Test
    public void welcomeOpensOnceWhenAnEntryExistsAndLeadsToTheMainScreen() {
        // An existing entry is what makes MainActivity open the welcome screen in this test.
        saveEntry("Guitar");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The welcome animations loop while the screen is open: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        Intent intent = null;
        // Drains every recorded start and keeps the last one naming WelcomeActivity.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(WelcomeActivity.class.getName())) intent = next;
        }
        assertNotNull(intent);
        // Opening the welcome screen stores PREFERENCE_SHOWED_WELCOM, which the second
        // MainActivity below must honour.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("PREFERENCE_SHOWED_WELCOM", false));

        ActivityController<WelcomeActivity> welcomeController =
                Robolectric.buildActivity(WelcomeActivity.class, intent).setup();
        WelcomeActivity welcome = welcomeController.get();
        // Skip must lead to MainActivity.
        welcome.getBinding().welcome.skipButton.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // Once the screen is gone, no animation restarts.
        welcomeController.destroy();
        // The choreographer is unpaused only after the welcome screen is destroyed.
        ShadowChoreographer.setPaused(false);

        // A second launch with the flag stored must not open the welcome screen again.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(started(again, WelcomeActivity.class));
    }
}
