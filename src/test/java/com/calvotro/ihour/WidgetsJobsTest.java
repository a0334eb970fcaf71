package com.calvotro.ihour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RemoteViewsService;
import android.widget.TextView;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.models.RealmRemind;
import com.calvotro.ihour.models.WidgetInfo;
import com.calvotro.ihour.ui.activity.EditEntryActivity;
import com.calvotro.ihour.ui.activity.MainActivity;
import com.calvotro.ihour.ui.activity.WidgetAddEntryTimeActivity;
import com.calvotro.ihour.ui.activity.WidgetFocusConfigureActivity;
import com.calvotro.ihour.ui.activity.WidgetSingleConfigureActivity;
import com.calvotro.ihour.ui.receiver.WidgetBroadcastReceiver;
import com.calvotro.ihour.ui.service.WidgetRemoteViewService;
import com.calvotro.ihour.ui.views.AddTimePickerView;
import com.calvotro.ihour.ui.widget.WidgetFocus;
import com.calvotro.ihour.ui.widget.WidgetList;
import com.calvotro.ihour.ui.widget.WidgetSingle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import io.realm.RealmList;
import io.realm.Realm;
import java.util.Calendar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Home-screen widgets, their clicks, entry reminders and the minute tick, run as the app runs them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsJobsTest {
    private Application app;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
    }

    @After
    public void tearDown() {
        Realm.deleteRealm(Realm.getDefaultInstance().configuration);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the list row that shows the text, as a user taps an entry in a picker. */
    private static void tapRow(Activity activity, String text) {
        View view = find(layOut(activity), text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View layOut(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    /** Binds a widget of the provider as a home screen does and lets the provider draw it. */
    private int addWidget(Class<? extends AppWidgetProvider> provider, int widgetId) throws Exception {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, provider);
        widgets.addBoundWidget(widgetId, info);
        provider.getDeclaredConstructor().newInstance().onReceive(app,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widgetId}));
        ShadowLooper.idleMainLooper();
        return widgetId;
    }

    private RealmEntry saveEntry(String title, RealmRemind remind) {
        RealmEntry entry = new RealmEntry();
        entry.setTitle(title);
        if (remind != null) {
            remind.setEntryId(entry.getId()).setRepeatType(0);
            remind.setTimeStamp(System.currentTimeMillis() + 3600_000L);
            RealmList<RealmRemind> reminds = new RealmList<>();
            reminds.add(remind);
            entry.setReminds(reminds);
            entry.setShouldRemind(true);
        }
        YearQueries.saveEntry(app, entry, null);
        return entry;
    }

    private ActivityController<WidgetSingleConfigureActivity> configure(int widgetId) {
        Intent intent = new Intent(app, WidgetSingleConfigureActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        ActivityController<WidgetSingleConfigureActivity> controller =
                Robolectric.buildActivity(WidgetSingleConfigureActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** J30: a new single widget is configured on its entry, shows it, and follows the entry's later saves. */
    @Test
    public void singleWidgetConfiguredShowsEntryAndFollowsSaves() throws Exception {
        RealmEntry entry = saveEntry("Guitar", null);
        int widgetId = addWidget(WidgetSingle.class, 7);
        assertNull(find(widgets.getViewFor(widgetId), "Guitar"));

        WidgetSingleConfigureActivity activity = configure(widgetId).get();
        tapRow(activity, "Guitar");
        activity.binding.getSaveButton().performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(find(widgets.getViewFor(widgetId), "Guitar") != null);

        entry.setTitle("Piano");
        YearQueries.saveEntry(app, entry, null);
        assertTrue(find(widgets.getViewFor(widgetId), "Piano") != null);
    }

    /** J30: the list widget's rows come from WidgetRemoteViewService and show the saved entries. */
    @Test
    public void listWidgetRowsShowSavedEntries() throws Exception {
        saveEntry("Guitar", null);
        int widgetId = addWidget(WidgetList.class, 8);
        assertTrue(widgets.getViewFor(widgetId).findViewById(R.id.lvMonsterItems) != null);

        WidgetRemoteViewService service = Robolectric.buildService(WidgetRemoteViewService.class).create().get();
        RemoteViewsService.RemoteViewsFactory rows = service.onGetViewFactory(
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        rows.onDataSetChanged();
        assertEquals(1, rows.getCount());
        View row = rows.getViewAt(0).apply(app, null);
        assertTrue(find(row, "Guitar") != null);
    }

    /** J30: tapping the single widget's balloon opens the add-time popup, whose save adds the time. */
    @Test
    public void widgetClickAddsTime() throws Exception {
        RealmEntry entry = saveEntry("Guitar", null);
        int widgetId = addWidget(WidgetSingle.class, 7);
        WidgetSingleConfigureActivity configure = configure(widgetId).get();
        tapRow(configure, "Guitar");
        configure.binding.getSaveButton().performClick();

        widgets.getViewFor(widgetId).findViewById(R.id.ivBalloon).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetAddEntryTimeActivity.class.getName(), started.getComponent().getClassName());

        Robolectric.buildActivity(WidgetAddEntryTimeActivity.class, started).setup();
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View content = popup.getContentView();
        ((AddTimePickerView) content.findViewById(R.id.time_picker_view)).setMinutes(45);
        content.findViewById(R.id.save_button).performClick();

        assertEquals(45, RealmRecord.getTotalMinutes(Realm.getDefaultInstance(), entry.getId(), RealmRecord.RANGE_ALL));
    }

    /** J30: the focus widget configured on an entry starts a focus session on it from its button. */
    @Test
    public void focusWidgetStartsFocusOnItsEntry() throws Exception {
        RealmEntry entry = saveEntry("Guitar", null);
        int widgetId = addWidget(WidgetFocus.class, 9);
        Intent intent = new Intent(app, WidgetFocusConfigureActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        WidgetFocusConfigureActivity activity =
                Robolectric.buildActivity(WidgetFocusConfigureActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        tapRow(activity, "Guitar");
        activity.binding.getSaveButton().performClick();
        View widget = widgets.getViewFor(widgetId);
        assertTrue(find(widget, "Guitar") != null);

        widget.findViewById(R.id.ll_button).performClick();
        ShadowLooper.idleMainLooper();
        try {
            assertTrue(FocusManager.focusState.isRunning());
            assertEquals(entry.getId(), FocusManager.focusState.getEntryId());
        } finally {
            FocusManager.endFocus(true, true, false);
        }
    }

    /** Widgets restored under new ids keep their stored settings, with the new id inside, and draw with them. */
    @Test
    public void restoredWidgetsKeepTheirSettingsUnderTheNewIds() throws Exception {
        RealmEntry entry = saveEntry("Guitar", null);
        SharedPreferences stored = app.getSharedPreferences("PREFERENCE_NAME_WIDGET_INFO", 0);
        Class<?>[] providers = {WidgetList.class, WidgetSingle.class, WidgetFocus.class};
        for (int oldId = 1; oldId <= providers.length; oldId++) {
            Class<? extends AppWidgetProvider> provider = providers[oldId - 1].asSubclass(AppWidgetProvider.class);
            WidgetInfo info = new WidgetInfo();
            info.setWidgetId(oldId);
            info.setEntryId(entry.getId());
            stored.edit().putString(String.valueOf(oldId), new Gson().toJson(info)).commit();
            int newId = addWidget(provider, oldId + 10);

            provider.getDeclaredConstructor().newInstance().onReceive(app,
                    new Intent(AppWidgetManager.ACTION_APPWIDGET_RESTORED).setComponent(new ComponentName(app, provider))
                            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OLD_IDS, new int[] {oldId})
                            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {newId}));
            ShadowLooper.idleMainLooper();

            info.setWidgetId(newId);
            assertEquals(info, new Gson().fromJson(stored.getString(String.valueOf(newId), null), WidgetInfo.class));
            assertNull(stored.getString(String.valueOf(oldId), null));
        }
        View list = widgets.getViewFor(11);
        View single = widgets.getViewFor(12);
        assertTrue(find(single, "Guitar") != null);
        assertTrue(find(widgets.getViewFor(13), "Guitar") != null);
        // The default background alpha, 100, is fully opaque.
        assertEquals(255, ((ImageView) list.findViewById(R.id.wbgBackground)).getImageAlpha());
        assertEquals(255, ((ImageView) single.findViewById(R.id.ivWidgetBackground)).getImageAlpha());
    }

    /** With the accurate timer on, the focus widget's interval picker confirmed unchanged keeps 1 h 30 min. */
    @Test
    public void focusIntervalConfirmedUnchangedStaysWithAccurateTimer() throws Exception {
        RealmEntry entry = saveEntry("Guitar", null);
        int widgetId = addWidget(WidgetFocus.class, 9);
        WidgetInfo info = new WidgetInfo();
        info.setWidgetId(widgetId);
        info.setEntryId(entry.getId());
        info.setSelectedInterval(5400);
        SharedPreferences stored = app.getSharedPreferences("PREFERENCE_NAME_WIDGET_INFO", 0);
        stored.edit().putString(String.valueOf(widgetId), new Gson().toJson(info)).commit();
        AppPreferences.loadPreferences(app);
        AppPreferences.accurateTimer = true;
        try {
            Intent intent = new Intent(app, WidgetFocusConfigureActivity.class)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            WidgetFocusConfigureActivity activity =
                    Robolectric.buildActivity(WidgetFocusConfigureActivity.class, intent).setup().get();
            ShadowLooper.idleMainLooper();
            activity.binding.getSettingsContainer().findViewWithTag("TAG_TIME").performClick();
            ShadowLooper.idleMainLooper();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            activity.binding.getSaveButton().performClick();

            assertEquals(5400, FocusWidgetProvider.WidgetRenderer.loadWidgetInfo(widgetId, app).getSelectedInterval());
        } finally {
            AppPreferences.accurateTimer = false;
        }
    }

    /** J32: the reminder alarm set when an entry is saved posts the entry's notification and sets the next one. */
    @Test
    public void reminderAlarmPostsNotificationAndReschedules() throws Exception {
        saveEntry("Guitar", new RealmRemind());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());

        alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Guitar", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        // Set again for the reminder's time: the next day once that time has passed.
        assertEquals(0, (next.triggerAtTime - alarm.triggerAtTime) % (24 * 3600_000L));
    }

    /** J33: the system's minute tick reaches the Today page, which shows the time again. */
    @Test
    public void minuteTickRefreshesTodayTime() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TextView time = activity.getFragments().get(0).requireView().findViewById(R.id.text_time);
        time.setText("");

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        ShadowLooper.idleMainLooper();

        assertEquals(DateUtils2.formatField(Calendar.getInstance(), 7), time.getText().toString());
    }

    /** Empty states and refusals: no entries, no chosen entry, a click without an entry, the zh pro gate. */
    @Test
    public void emptyAndRefusedPaths() throws Exception {
        int listId = addWidget(WidgetList.class, 8);
        assertTrue(widgets.getViewFor(listId).findViewById(R.id.tvWidgetEmptyClickHandler) != null);

        // With no entries the configure screen sends the user to create one.
        int singleId = addWidget(WidgetSingle.class, 7);
        assertTrue(configure(singleId).get().isFinishing());
        assertEquals(EditEntryActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Saving without a chosen entry stores nothing and keeps the screen open.
        saveEntry("Guitar", null);
        WidgetSingleConfigureActivity activity = configure(singleId).get();
        activity.binding.getSaveButton().performClick();
        assertFalse(activity.isFinishing());
        assertNull(app.getSharedPreferences("PREFERENCE_NAME_WIDGET_INFO", 0).getString(String.valueOf(singleId), null));

        // A widget click that carries no entry starts nothing.
        new WidgetBroadcastReceiver().onReceive(app,
                new Intent(app, WidgetBroadcastReceiver.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, singleId));
        assertNull(shadowOf(app).getNextStartedActivity());

        // In Chinese, a user without pro or backup is sent to the main screen instead.
        RuntimeEnvironment.setQualifiers("zh-rCN");
        WidgetSingleConfigureActivity refused = configure(singleId).get();
        assertTrue(refused.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A one-shot timer alarm (repeat -1) posts and is not set again; after a restart the reminders are set again. */
    @Test
    public void oneShotAlarmAndRestart() throws Exception {
        RealmEntry entry = saveEntry("Tea", new RealmRemind());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        long remindAt = alarms.peekNextScheduledAlarm().triggerAtTime;
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 5);
        AlarmScheduler.setAlarm(app, entry.getRequestId(), -1, "Tea", at);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(remindAt, alarms.peekNextScheduledAlarm().triggerAtTime);

        AlarmScheduler.cancelReminds(app, entry);
        assertEquals(0, alarms.getScheduledAlarms().size());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertEquals(remindAt, alarms.peekNextScheduledAlarm().triggerAtTime);
    }
}
