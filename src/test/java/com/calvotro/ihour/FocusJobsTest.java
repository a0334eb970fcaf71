/*
 * Robolectric tests that drive the focus tab of MainActivity through whole sessions and check the
 * results: FocusManager's static state, the records stored in Realm, the sheets shown on the page,
 * and the service intents and notifications. Most tests start with openFocusTab, which saves the
 * entry "Piano" and selects it. They then start a session and move time forward by idling the main
 * looper, since the countdown runs on it. FocusManager, AppPreferences and the default Realm are
 * shared by the whole process. tearDown stops the service and deletes the Realm so that the next
 * test starts from an empty store.
 */
package com.calvotro.ihour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleDispatcher;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.calvotro.ihour.models.FocusStateData;
import com.calvotro.ihour.models.FocusStatus;
import com.calvotro.ihour.models.FocusThemes;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmFocusAchievement;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.models.RealmRecordTimeline;
import com.calvotro.ihour.models.listItem.MonsterStatusModel;
import com.calvotro.ihour.ui.activity.MainActivity;
import com.calvotro.ihour.ui.activity.RecordActivity;
import com.calvotro.ihour.ui.fragment.AnalystFragment;
import com.calvotro.ihour.ui.service.FocusService;
import io.realm.Realm;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import static org.robolectric.Shadows.shadowOf;

/** The focus tab: a session started on an entry, timed by the main looper, its result, sheets and service. */
@RunWith(RobolectricTestRunner.class)
public class FocusJobsTest {
    /**
     * The Robolectric application. Its shadow queues every started service and activity intent,
     * and the tests read from that queue.
     */
    private Application app;
    /**
     * Set only by openFocusTab. recreated() and the tests that read other pages use it, so they
     * need openFocusTab to run first.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // As when the result sheet closes: the session is over.
        FocusSessionActions.stopFocusService();
        // Opening the default instance is only a way to reach its configuration. Deleting the
        // Realm clears the entry and the records, so the next test saves "Piano" again into an
        // empty store.
        Realm.deleteRealm(Realm.getDefaultInstance().configuration);
    }

    /**
     * Depth-first search that returns the first visible TextView whose text starts with the given
     * text. A hidden view skips its whole subtree, so text under a GONE parent is never found.
     * Callers use the result directly, so a text that is not found ends the test with a
     * NullPointerException.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A Robolectric view is not measured until something asks for it. An exact 1080 by 1920 pass
     * makes the lists create and bind their child rows, so find and
     * findViewHolderForAdapterPosition can reach them. It returns the same view so the call can be
     * chained.
     */
    private static View layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** Launches the app on its focus tab with the entry "Piano" and taps that entry. */
    private PrepareFragment openFocusTab() {
        RealmEntry entry = new RealmEntry();
        entry.setTitle("Piano");
        // The entry is saved before the activity is built, so the focus page's list already has it
        // when it first loads.
        YearQueries.saveEntry(app, entry, null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        // Page index 2 is the focus page. Idling afterwards lets the pager attach that page before
        // the fragment list is read.
        activity.mViewpager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        PrepareFragment page = (PrepareFragment) activity.getFragments().get(2);
        layOut(page.requireView());
        // find returns the TextView that holds the title. The loop below climbs until it reaches
        // the direct child of entryList, which is the row that takes the click.
        View row = find(page.binding.entryList, "Piano");
        while (row.getParent() != page.binding.entryList) row = (View) row.getParent();
        row.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Piano", page.binding.titleText.getText().toString());
        return page;
    }

    /**
     * Fragment transactions commit asynchronously, so the looper is idled first. Without that, a
     * sheet that was just shown would not be found yet. It returns null once the sheet is gone,
     * which the tests rely on.
     */
    private Fragment sheet(PrepareFragment page, String tag) {
        ShadowLooper.idleMainLooper();
        return page.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Starts a 25-minute session on the page, starts its service as the system does, and runs it to its end. */
    private ServiceController<FocusService> runSessionToItsEnd(PrepareFragment page) {
        // The picker takes seconds: 25 * 60 = 1500.
        page.binding.focusPicker.setSelectedInterval(25 * 60L);
        page.binding.startButton.performClick();
        // Six seconds covers the 5-second prepare countdown that focusOnEntryRunsToItsEnd shows,
        // plus one more second of focusing. By then the start intent has been queued.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // The start intent is handed to a real service instance, as the system would hand it, with
        // flags 0 and start id 1.
        ServiceController<FocusService> service = Robolectric.buildService(FocusService.class, lastStartedService()).create().startCommand(0, 1);
        // 25 more minutes of looper time run the countdown out, so the session ends in FINISH and
        // the result sheet opens.
        ShadowLooper.idleMainLooper(25, TimeUnit.MINUTES);
        return service;
    }

    /** Picks the named sound in the finish sound list that the settings sheet has open, and closes the list. */
    private void pickFinishSound(FinishAudioSettingsFragment settings, String name) {
        // The sound list is a child of the settings sheet, not of the page, so it is looked up in
        // the settings sheet's child fragment manager.
        FinishAudioSelectionDialog sounds = (FinishAudioSelectionDialog) settings.getChildFragmentManager().findFragmentByTag("FinishAudioSheet");
        // The match is the name's TextView. The loop below climbs until it reaches the clickable
        // row that holds the listener.
        View row = find(layOut(sounds.requireView()), name);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        // The sheet is dismissed by hand. Idling commits that transaction, so the next lookup does
        // not find a stale list.
        sounds.dismiss();
        ShadowLooper.idleMainLooper();
    }

    /** Recreates the screen, as a turn of the device does, and returns the focus page it restored. */
    private PrepareFragment recreated() {
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // The page is looked up by type in the recreated activity's fragment manager. It returns
        // null if no PrepareFragment was restored.
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PrepareFragment) return (PrepareFragment) fragment;
        }
        return null;
    }

    /**
     * A linear scan by title that returns the first match, or null if no entry is called "Piano".
     */
    private static RealmEntry piano(Realm realm) {
        for (RealmEntry entry : RealmEntry.getAllModels(realm)) {
            if ("Piano".equals(entry.getTitle())) return entry;
        }
        return null;
    }

    /**
     * It turns on disable-phone mode through the settings sheet and starts a 25-minute session. It
     * then idles 65 seconds: 5 seconds of prepare and 60 seconds of focusing. The session is left
     * in FOCUSING for the caller to pause or leave.
     */
    private void startWithDisablePhoneMode(PrepareFragment page) {
        page.binding.settingAnchor.performClick();
        FinishAudioSettingsFragment settings = (FinishAudioSettingsFragment) sheet(page, "SettingSheet");
        // The setting lives in static preferences: a test before may have turned it on already.
        if (!settings.binding.disablePhoneCheck.isChecked()) settings.binding.disablePhoneCheck.performClick();
        assertTrue(FocusManager.isDisablePhoneMode());
        settings.dismiss();
        page.binding.focusPicker.setSelectedInterval(25 * 60L);
        page.binding.startButton.performClick();
        ShadowLooper.idleMainLooper(65, TimeUnit.SECONDS);
    }

    /** The row of the theme with this identifier in the theme sheet's list. */
    private static View themeRow(FocusThemePickerFragment sheet, String identifier) {
        // findViewHolderForAdapterPosition returns null for positions that have not been laid out,
        // so the sheet is measured first. The adapter positions are taken to follow the order of
        // FocusThemes.getThemes(). An unknown identifier returns null.
        layOut(sheet.requireView());
        List<FocusThemes.FocusTheme> all = FocusThemes.INSTANCE.getThemes();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getIdentifier().equals(identifier)) return sheet.binding.themeList.findViewHolderForAdapterPosition(i).itemView;
        }
        return null;
    }

    /**
     * Drains the queue of started service intents and returns the last one, or null if the queue
     * was empty. Some tests call it only to empty the queue, so that later reads see only the
     * intents that come after.
     */
    private Intent lastStartedService() {
        Intent started = null;
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            started = next;
        }
        return started;
    }

    @Test
    public void focusOnEntryRunsToItsEndSavesRecordAndShowsResult() throws InterruptedException {
        PrepareFragment page = openFocusTab();
        page.binding.focusPicker.setSelectedInterval(25 * 60L);
        page.binding.startButton.performClick();
        // Idling without moving the clock runs only the work already due, so the session is still
        // in its prepare countdown.
        ShadowLooper.idleMainLooper();
        assertEquals(FocusStatus.PREPARE, FocusManager.focusState.getFocusStatus());
        assertEquals(View.VISIBLE, page.binding.prepareView.getVisibility());

        // Five seconds ends the prepare countdown. The 25-minute focus countdown starts from here.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(FocusStatus.FOCUSING, FocusManager.focusState.getFocusStatus());
        assertEquals(View.VISIBLE, page.binding.focusTimeView.getVisibility());
        // The tip under the digits follows the share of the countdown gone: an early one now, the last stretch's later.
        assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.timer_tips_20)).contains(page.binding.focusTimeView.getTipText()));
        ShadowLooper.idleMainLooper(24, TimeUnit.MINUTES);
        assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.timer_tips_90)).contains(page.binding.focusTimeView.getTipText()));
        // 24 minutes plus 1 minute adds up to the 1500 seconds picked, so the countdown ends
        // exactly here.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);

        assertEquals(FocusStatus.FINISH, FocusManager.focusState.getFocusStatus());
        Realm realm = Realm.getDefaultInstance();
        List<RealmRecord> records = RealmRecord.getAllRecordsByEntryId(realm, piano(realm).getId());
        assertEquals(1, records.size());
        // 1500 seconds is stored as 25 minutes on a record flagged as focus.
        assertEquals(25, records.get(0).getMinute());
        assertTrue(records.get(0).isFocus());
        // The focus time grows the egg (J19).
        assertEquals(25 * 60L, RealmFocusAchievement.getAllIntervals(realm));
        FocusResultFragment result = (FocusResultFragment) sheet(page, "ResultSheet");
        assertEquals(View.VISIBLE, result.binding.statusText.getVisibility());
        // A finished session shows the status text and hides the message. The failure test expects
        // the reverse.
        assertEquals(View.GONE, result.binding.messageText.getVisibility());
        // The Reports tab reloads once the record is stored: its monster card counts the session's hours.
        AnalystFragment reports = (AnalystFragment) controller.get().getFragments().get(3);
        // The Reports page reloads off the main thread, so waitFor polls until the monster card
        // counts more than zero hours.
        ReportsJobsTest.waitFor(() -> reports.adapter.items.stream().anyMatch(item ->
                item instanceof MonsterStatusModel && ((MonsterStatusModel) item).getTotalFocusIntervalHours() > 0f));
    }

    @Test
    public void pauseOverFiveMinutesInDisablePhoneModeFailsWithoutRecord() {
        PrepareFragment page = openFocusTab();
        startWithDisablePhoneMode(page);
        // The pause control sits inside the time view, so it is found by its id rather than by a
        // binding.
        page.binding.focusTimeView.findViewById(R.id.pauseLayout).performClick();
        assertEquals(FocusStatus.PAUSING, FocusManager.focusState.getFocusStatus());

        // 301 seconds is one second past five minutes of pause. In disable-phone mode that is
        // enough to fail the session.
        ShadowLooper.idleMainLooper(301, TimeUnit.SECONDS);
        assertEquals(FocusStatus.FAIL, FocusManager.focusState.getFocusStatus());
        Realm realm = Realm.getDefaultInstance();
        // A failed session stores no record for the entry.
        assertEquals(0, RealmRecord.getAllRecordsByEntryId(realm, piano(realm).getId()).size());
        FocusResultFragment result = (FocusResultFragment) sheet(page, "ResultSheet");
        assertEquals(app.getString(R.string.focus_activity_fail_message), result.binding.messageText.getText().toString());
        assertEquals(View.VISIBLE, result.binding.messageText.getVisibility());
    }

    @Test
    public void serviceShowsRunningSessionInItsNotificationAndStops() {
        PrepareFragment page = openFocusTab();
        page.binding.focusPicker.setSelectedInterval(25 * 60L);
        page.binding.startButton.performClick();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        // The last intent started within those 6 seconds asks the service to update its state
        // notification.
        Intent started = lastStartedService();
        assertEquals("com.calvotro.ihour.focus.intent.action.UPDATE_STATE_NOTIFICATION", started.getAction());
        FocusService service = Robolectric.buildService(FocusService.class, started).create().startCommand(0, 1).get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts its notification under id 257, titled with the entry, and makes it its
        // foreground notification.
        Notification notification = shadowOf(manager).getNotification(257);
        assertEquals("Piano", shadowOf(notification).getContentTitle().toString());
        assertNotNull(manager.getNotificationChannel("channel_focus_timer_service"));
        assertEquals(257, shadowOf(service).getLastForegroundNotificationId());

        // Stopping resets the session to INIT and queues a stop intent. lastStartedService has
        // already drained the queue, so the next started intent is that stop.
        FocusSessionActions.stopFocusService();
        assertEquals(FocusStatus.INIT, FocusManager.focusState.getFocusStatus());
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals("com.calvotro.ihour.focus.intent.action.STOP_SERVICE", stop.getAction());
    }

    @Test
    public void resultSheetClosedWithItsOkEndsSessionAndStopsService() {
        PrepareFragment page = openFocusTab();
        ServiceController<FocusService> service = runSessionToItsEnd(page);
        FocusResultFragment result = (FocusResultFragment) sheet(page, "ResultSheet");
        // One OK: the sheet's own button; the base sheet's apply button stays hidden.
        assertEquals(View.VISIBLE, result.binding.bottomButton.getVisibility());
        assertEquals(View.GONE, result.sheetBinding().getApplyButton().getVisibility());

        // This drain clears the start intents left from the session, so that after the tap the
        // last started intent is the stop intent.
        lastStartedService();
        result.binding.bottomButton.performClick();
        assertNull(sheet(page, "ResultSheet"));
        assertEquals(FocusStatus.INIT, FocusManager.focusState.getFocusStatus());
        Intent stop = lastStartedService();
        assertEquals("com.calvotro.ihour.focus.intent.action.STOP_SERVICE", stop.getAction());
        // Start id 2 follows the session's start id 1. Handling the stop intent makes the service
        // stop itself, which the shadow records.
        service.withIntent(stop).startCommand(0, 2);
        assertEquals(FocusService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The system destroys the stopped service, and its ongoing notification goes with it.
        service.destroy();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification(257));
    }

    @Test
    public void resultSheetRestoredWithTheScreenStillEndsTheSession() {
        PrepareFragment page = openFocusTab();
        runSessionToItsEnd(page);
        assertNotNull(sheet(page, "ResultSheet"));

        // The result sheet is found again on the page rebuilt by recreation. Its OK button must
        // still end the session, not only the sheet.
        FocusResultFragment result = (FocusResultFragment) sheet(recreated(), "ResultSheet");
        result.binding.bottomButton.performClick();
        assertEquals(FocusStatus.INIT, FocusManager.focusState.getFocusStatus());
    }

    @Test
    public void ambientSheetPicksFreeSoundAndKeepsProSoundLocked() {
        PrepareFragment page = openFocusTab();
        page.binding.ambientAnchor.performClick();
        AmbientSoundFragment sounds = (AmbientSoundFragment) sheet(page, "SoundSheet");
        View list = layOut(sounds.requireView());
        // Wave is locked. Tapping it selects nothing, and after idling a LoadingDialog popup is
        // the latest popup window.
        find(list, "Wave").performClick();
        assertNull(sounds.selectedSound);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(app).getLatestPopupWindow() instanceof LoadingDialog);
        // Forest is free, so tapping it selects it.
        find(list, "Forest").performClick();
        assertEquals("forest", sounds.selectedSound.getMusicName());
        // Only saveSelection writes the pick into FocusManager's music state.
        sounds.saveSelection();
        assertEquals("forest", FocusManager.musicState.getAmbientSound().getMusicName());
    }

    @Test
    public void leavingAppInDisablePhoneModeRemindsThenFailsAfterFiveMinutes() {
        // What androidx.startup's ProcessLifecycleInitializer does on a device (its meta-data is not read under Robolectric).
        LifecycleDispatcher.init(app);
        ProcessLifecycleOwner.Companion.init$lifecycle_process_release(app);
        PrepareFragment page = openFocusTab();
        startWithDisablePhoneMode(page);
        // Pausing and stopping the only activity sends the app to the background. One second later
        // the session is LEAVING.
        controller.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(FocusStatus.LEAVING, FocusManager.focusState.getFocusStatus());

        // This drain clears earlier intents, so the loop below sees only what the next 10 seconds
        // start.
        lastStartedService();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent remind = null;
        // Several intents may be started within those 10 seconds. The loop keeps the last one that
        // asks for the remind notification.
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            if ("com.calvotro.ihour.focus.intent.action.UPDATE_REMIND_NOTIFICATION".equals(next.getAction())) remind = next;
        }
        assertNotNull(remind);
        FocusService service = Robolectric.buildService(FocusService.class, remind).create().startCommand(0, 1).get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("channel_focus_remind"));
        boolean reminded = false;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // The reminder must be a separate notification on the remind channel, titled with the
            // entry. It is dismissed on tap and is not the foreground notification.
            reminded |= "channel_focus_remind".equals(n.getChannelId()) && "Piano".contentEquals(shadowOf(n).getContentTitle())
                    && (n.flags & Notification.FLAG_AUTO_CANCEL) != 0 && (n.flags & Notification.FLAG_FOREGROUND_SERVICE) == 0;
        }
        assertTrue(reminded);
        // The state notification stays the service's foreground one.
        assertEquals(257, shadowOf(service).getLastForegroundNotificationId());

        // 1 + 10 + 290 = 301 seconds after leaving, which is past five minutes, so the session
        // fails.
        ShadowLooper.idleMainLooper(290, TimeUnit.SECONDS);
        assertEquals(FocusStatus.FAIL, FocusManager.focusState.getFocusStatus());
    }

    @Test
    public void settingsSheetPicksFinishSoundFromItsList() {
        PrepareFragment page = openFocusTab();
        page.binding.settingAnchor.performClick();
        FinishAudioSettingsFragment settings = (FinishAudioSettingsFragment) sheet(page, "SettingSheet");
        // Tapping the sound name opens the list as a child sheet, and idling commits it.
        settings.binding.soundNameView.performClick();
        ShadowLooper.idleMainLooper();
        pickFinishSound(settings, "Bell");

        // The pick is stored in the process-wide preferences and shown on the settings sheet.
        assertEquals("Bell", AppPreferences.selectedFinishAudioName);
        assertTrue(settings.binding.soundNameView.getText().toString().startsWith("Bell"));

        // Restored with the screen, the list still reports its pick to the settings sheet.
        settings.binding.soundNameView.performClick();
        // The list is opened again before recreation, so that both sheets are restored together
        // with the screen.
        ShadowLooper.idleMainLooper();
        settings = (FinishAudioSettingsFragment) sheet(recreated(), "SettingSheet");
        pickFinishSound(settings, "Chime");
        assertTrue(settings.binding.soundNameView.getText().toString().startsWith("Chime"));
    }

    @Test
    public void themeSheetAppliesFreeThemeToFocusPageAndKeepsProThemeLocked() {
        PrepareFragment page = openFocusTab();
        page.binding.themeAnchor.performClick();
        FocusThemePickerFragment themes = (FocusThemePickerFragment) sheet(page, "ThemeSheet");
        themeRow(themes, FocusThemes.THEME_MOON).performClick();
        // The sheet's apply button writes the theme. Tapping a row only selects it.
        themes.sheetBinding().getApplyButton().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(FocusThemes.THEME_MOON, AppPreferences.focusThemeName);
        assertEquals(FocusThemes.THEME_MOON, page.binding.focusTimeView.getTheme().getIdentifier());

        // Cat is a pro theme: without pro it carries the badge, and applying it opens the upgrade window instead.
        page.binding.themeAnchor.performClick();
        themes = (FocusThemePickerFragment) sheet(page, "ThemeSheet");
        View cat = themeRow(themes, FocusThemes.THEME_CAT);
        // Each row has its own pro badge, which shows here because pro is not owned.
        assertEquals(View.VISIBLE, cat.findViewById(R.id.proBadge).getVisibility());
        cat.performClick();
        themes.sheetBinding().getApplyButton().performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(app).getLatestPopupWindow() instanceof LoadingDialog);
        // The locked theme was not applied: the preference and the page both keep Moon.
        assertEquals(FocusThemes.THEME_MOON, AppPreferences.focusThemeName);
        assertEquals(FocusThemes.THEME_MOON, page.binding.focusTimeView.getTheme().getIdentifier());
    }

    @Test
    public void sessionCutOffWithItsProcessIsRestoredAtStartUpAndRunsToItsEnd() {
        PrepareFragment page = openFocusTab();
        page.binding.focusPicker.setSelectedInterval(25 * 60L);
        page.binding.startButton.performClick();
        // 5 seconds of prepare plus 600 seconds, which is ten minutes of focusing.
        ShadowLooper.idleMainLooper(5 + 600, TimeUnit.SECONDS);
        // The process ends ten minutes in; the next one starts with FocusManager's fresh state and the app's start-up.
        FocusManager.focusState = new FocusStateData();
        // The app's start-up rebuilds the session from what it persisted, with the 600 seconds
        // already done.
        app.onCreate();
        assertEquals(FocusStatus.FOCUSING, FocusManager.focusState.getFocusStatus());
        assertEquals("Piano", FocusManager.focusState.getEntryTitle());
        assertEquals(600L, FocusManager.focusTime.getFocusInterval());

        // 1500 - 600 = 900 seconds are left. 16 minutes covers them with a minute to spare.
        ShadowLooper.idleMainLooper(16, TimeUnit.MINUTES);
        assertEquals(FocusStatus.FINISH, FocusManager.focusState.getFocusStatus());
        Realm realm = Realm.getDefaultInstance();
        List<RealmRecord> records = RealmRecord.getAllRecordsByEntryId(realm, piano(realm).getId());
        assertEquals(1, records.size());
        // The restored session is stored as the full 25 minutes picked, in one record.
        assertEquals(25, records.get(0).getMinute());
    }

    @Test
    public void sessionRunPastItsTargetIsStoredCappedAndListedUnderItsMonthOfEachYear() throws InterruptedException {
        PrepareFragment page = openFocusTab();
        page.binding.focusPicker.setSelectedInterval(25 * 60L);
        page.binding.startButton.performClick();
        // After the 5-second prepare, the session is focusing.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The phone sleeps 30 minutes: its clock moves on, the tick does not, and the pause tapped on waking comes first.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30));
        page.binding.focusTimeView.findViewById(R.id.pauseLayout).performClick();
        // Resuming with the clock 30 minutes ahead puts the elapsed time past the 1500 seconds
        // picked, so the next tick finishes the session.
        page.binding.focusTimeView.findViewById(R.id.playLayout).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(FocusStatus.FINISH, FocusManager.focusState.getFocusStatus());

        // Focus timelines of 30 minutes and 1 second are stored trimmed to the 25 minutes picked.
        Realm realm = Realm.getDefaultInstance();
        RealmEntry piano = piano(realm);
        RealmRecord record = RealmRecord.getAllRecordsByEntryId(realm, piano.getId()).get(0);
        // The intervals of type 0 timelines are added up, and they are expected to total the 1500
        // seconds picked.
        long stored = 0L;
        for (RealmRecordTimeline line : RealmRecordTimeline.Companion.getAllModelByRecordId(realm, record.getId())) {
            if (line.getType() == 0) stored += line.getInterval();
        }
        assertEquals(25 * 60L, stored);

        // A focus record of the same month a year before gets its own month row in the focus records.
        Calendar yearBefore = Calendar.getInstance();
        yearBefore.setTimeInMillis(record.getTimeStamp());
        yearBefore.add(Calendar.YEAR, -1);
        // 30 minutes, one calendar year before the new record's time stamp.
        RealmRecord older = new RealmRecord(piano.getId(), 30, yearBefore.getTimeInMillis());
        // It is flagged as focus so that it belongs in the focus records list.
        older.setIsFocus(1);
        YearQueries.addRecord(app, null, piano, older, null, false);
        ((FocusResultFragment) sheet(page, "ResultSheet")).binding.bottomButton.performClick();
        page.binding.recordButton.performClick();
        // The record button may start other activities first. The loop below skips any intent
        // whose component is not RecordActivity.
        Intent open = shadowOf(app).getNextStartedActivity();
        while (open.getComponent() == null || !RecordActivity.class.getName().equals(open.getComponent().getClassName())) open = shadowOf(app).getNextStartedActivity();
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class, open).setup().get();
        // The records adapter loads off the main thread, so waitFor polls until it has rows.
        ReportsJobsTest.waitFor(() -> records.adapter.getCount() > 0);
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < records.adapter.getCount(); i++) rows.add(records.adapter.getItemViewType(i));
        // Month row, record, month row, record.
        assertEquals(Arrays.asList(0, 1, 0, 1), rows);
    }
}
