package com.calvotro.ihour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.calvotro.cloudserver.CloudServer;
import com.calvotro.clover_cloud.models.CSRealmSyncCommitWrapperModel;
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity;
import com.calvotro.ihour.billing.StoreBilling;
import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.ui.activity.MainActivity;
import com.calvotro.ihour.ui.activity.SettingActivity;
import com.calvotro.ihour.ui.activity.SignUpActivity;
import com.calvotro.ihour.ui.activity.SyncInitActivity;
import com.calvotro.ihour.ui.activity.WebViewActivity;
import com.calvotro.ihour.ui.application.AppApplication;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import io.realm.Realm;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Cloud account, sync, upgrade and analytics as the launched app runs them. The cloud server is the stand-in of
 * stubs/com/calvotro/cloudserver on this machine, reached through the stored host setting (CS_PREFERENCE_KEY_HOST_URL).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudJobsTest {

    private CloudServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = CloudServer.start(0);
        BackupPrefs.getPreferences(app).edit()
                .putString("CS_PREFERENCE_KEY_HOST_URL", server.baseUrl()).commit();
        BackupPrefs.load(app);
        // The account is rebuilt on first use, with the host just stored.
        UserController.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        setOwnedSkus(Collections.emptyList());
        UserController.instance = null;
        AppApplication.firebaseAnalytics = null;
        BackupPrefs.loaded = false;
        BackupPrefs.hostUrl = null;
        UpgradePopupHelper.INSTANCE.setSelectedIndex(0);
        Realm.deleteRealm(Realm.getDefaultInstance().configuration);
    }

    /** The billing stand-in answers unpaid; only a test sets what it owns. */
    private static void setOwnedSkus(List<String> skus) throws Exception {
        Field field = StoreBilling.class.getDeclaredField("ownedSkus");
        field.setAccessible(true);
        field.set(null, skus);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    /** The activity the app started last, which must be of type, started as Android starts it. */
    private <T extends Activity> T startNext(Class<T> type) {
        Intent intent = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The sign-in page as the app opens it: initType 0 on sign-in, 1 on sign-up. */
    private SignUpActivity openSignUp(int initType) {
        SignUpActivity.Launcher.INSTANCE.start(initType, app);
        return startNext(SignUpActivity.class);
    }

    /** Fills the page and sends it (a sign-up when confirm is given), then waits for the answer. */
    private SignUpActivity submit(SignUpActivity page, String name, String password, String confirm)
            throws InterruptedException {
        ((EditText) page.findViewById(R.id.edit_sign_in_name)).setText(name);
        ((EditText) page.findViewById(R.id.edit_sign_in_password)).setText(password);
        if (confirm != null) {
            ((EditText) page.findViewById(R.id.edit_sign_in_confirm)).setText(confirm);
        }
        ShadowToast.reset();
        page.findViewById(confirm != null ? R.id.button_sign_up : R.id.button_sign_in).performClick();
        await(() -> page.isFinishing() || ShadowToast.getLatestToast() != null);
        return page;
    }

    /** The row of an account page (SettingListController) with the given row id. */
    private static View userRow(SettingActivity page, int id) {
        SettingListController rows = page.getFragment().adapter;
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItemId(i) == id) {
                return rows.getView(i, null, new FrameLayout(page));
            }
        }
        throw new AssertionError("no row " + id);
    }

    private static View layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    private static boolean showsText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The signed-in user's inbox as the server holds it. */
    private String serverInbox() {
        Request request = new Request.Builder().url(server.baseUrl() + "users/me/inbox")
                .header("Authorization", "Bearer " + UserController.getInstance(app).getAppToken()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void newUserSignsUpFromTheMeTabSavesTheProfileAndReadsTheInbox() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mViewpager.setCurrentItem(4);
        ShadowLooper.idleMainLooper();
        HonoredFragment me = (HonoredFragment) main.getFragments().get(4);
        ViewGroup card = me.getBinding().userCardContainer;

        // The feedback page's address has one query.
        me.getBinding().actionImage.performClick();
        String feedback = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getStringExtra(WebViewActivity.PARAM_URI);
        assertTrue(feedback, feedback.startsWith(server.baseUrl() + "feedback/ihour_android?app_udid="));
        assertEquals(feedback, 1, feedback.split("\\?", -1).length - 1);

        // Sign in on the card opens the sign-in page (no confirmation field).
        card.findViewById(R.id.text_sign_in).performClick();
        assertEquals(View.GONE, startNext(SignUpActivity.class).findViewById(R.id.edit_sign_in_confirm).getVisibility());

        // Sign up from the card, through the register page.
        card.findViewById(R.id.text_sign_up).performClick();
        userRow(startNext(SettingActivity.class), SettingListController.ROW_REGISTER).performClick();
        assertTrue(submit(startNext(SignUpActivity.class), "ann", "secret", "secret").isFinishing());
        // The Me tab shows the signed-in card at once.
        assertTrue(showsText(card, "@ann"));

        // A second account on the same server; then the first signs in again.
        assertTrue(submit(openSignUp(1), "bob", "hunter2", "hunter2").isFinishing());
        assertTrue(showsText(card, "@bob"));
        assertTrue(submit(openSignUp(0), "ann", "secret", null).isFinishing());
        assertTrue(showsText(card, "@ann"));

        // A user with no bio or location saves a nickname; the card shows the server's answer.
        card.findViewById(R.id.image_avatar).performClick();
        SettingActivity profile = startNext(SettingActivity.class);
        ((EditText) ((ViewGroup) userRow(profile, SettingListController.ROW_NICKNAME)).getChildAt(1)).setText("Ann");
        ((ViewGroup) profile.findViewById(R.id.header_bottom)).getChildAt(0).performClick();
        assertTrue(profile.isFinishing());
        await(() -> showsText(card, "Ann"));
        assertTrue(showsText(card, "Ann"));
        assertEquals("", NetworkUtils.getUserEntity(app).getUserLocation());

        // The inbox holds this account's message; opening it marks it read on the server.
        me.getBinding().signedButton.performClick();
        SettingActivity inbox = startNext(SettingActivity.class);
        String welcome = "Welcome\nHello ann, your account is ready.";
        await(() -> showsText(layOut(inbox.getWindow().getDecorView()), welcome));
        assertTrue(showsText(inbox.getWindow().getDecorView(), welcome));
        ListView messages = (ListView) inbox.getInboxFragment().getView();
        messages.performItemClick(messages.getChildAt(0), 0, 0);
        await(() -> serverInbox().contains("\"read\":true"));
        assertTrue(serverInbox().contains("\"read\":true"));
    }

    /** The inbox as the app last cached it (the raw text of the server's answer). */
    private String cachedInbox() {
        return app.getSharedPreferences("PREFERENCE_NAME_CLOUD_INBOX", 0).getString("CS_PREFERENCE_KEY_INBOX", null);
    }

    @Test
    public void inboxPageTakesANullAnswerAndARefreshWhileStopped() throws Exception {
        MainScreenTest.newDefaultEventBus();
        assertTrue(submit(openSignUp(1), "ann", "secret", "secret").isFinishing());
        SettingActivity.Launcher.start(SettingActivity.PAGE_TYPE_INBOX, Robolectric.buildActivity(MainActivity.class).setup().get());
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class,
                org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()).setup();
        SettingActivity inbox = controller.get();
        String welcome = "Welcome\nHello ann, your account is ready.";
        await(() -> showsText(layOut(inbox.getWindow().getDecorView()), welcome));

        // An inbox answer whose body is "null" is cached as it is and posts nothing: the page keeps its messages.
        new InboxParseTask(new Gson(), "null", UserController.getInstance(app)).run();
        ShadowLooper.idleMainLooper();
        assertEquals("null", cachedInbox());
        assertTrue(showsText(layOut(inbox.getWindow().getDecorView()), welcome));

        // A refresh while the page is stopped reloads it: the server's inbox is fetched again and shown on return.
        controller.pause().stop();
        EventBus.getDefault().post(new MessageRefresh());
        await(() -> !"null".equals(cachedInbox()));
        assertEquals(serverInbox(), cachedInbox());
        controller.start().resume();
        await(() -> showsText(layOut(inbox.getWindow().getDecorView()), welcome));
        assertTrue(inbox.getInboxFragment().isAdded());
        assertTrue(showsText(inbox.getInboxFragment().getView(), welcome));
    }

    @Test
    public void userWhoseStoredProfileHasNoInfoSavesANicknameWithEmptyBioAndLocation() throws Exception {
        MainScreenTest.newDefaultEventBus();
        assertTrue(submit(openSignUp(1), "ann", "secret", "secret").isFinishing());
        SettingActivity.Launcher.start(SettingActivity.PAGE_TYPE_SIGN_IN, Robolectric.buildActivity(MainActivity.class).setup().get());
        SettingActivity profile = startNext(SettingActivity.class);
        // The page's refresh from the server is in once it has replaced the user the page opened with.
        CSUserEntity opened = (CSUserEntity) profile.getFragment().requireArguments().getSerializable("CS_ARG_USER");
        await(() -> profile.getUser() != opened);

        // The stored user carries no info (no bio or location); the page reloads it on the app's refresh message.
        CSUserEntity stored = NetworkUtils.getUserEntity(app);
        stored.info = null;
        NetworkUtils.saveUserEntity(app, stored);
        EventBus.getDefault().post(new MessageRefresh());
        ShadowLooper.idleMainLooper();
        ((EditText) ((ViewGroup) userRow(profile, SettingListController.ROW_NICKNAME)).getChildAt(1)).setText("Ann");
        ((ViewGroup) profile.findViewById(R.id.header_bottom)).getChildAt(0).performClick();
        assertTrue(profile.isFinishing());
        await(() -> "Ann".equals(NetworkUtils.getUserEntity(app).nickname));
        assertEquals("Ann", NetworkUtils.getUserEntity(app).nickname);
        assertEquals("", NetworkUtils.getUserEntity(app).getUserBio());
        assertEquals("", NetworkUtils.getUserEntity(app).getUserLocation());
    }

    @Test
    public void takenNameAndWrongPasswordAreRefusedAndTheSignedInUserStays() throws Exception {
        assertTrue(submit(openSignUp(1), "ann", "secret", "secret").isFinishing());

        SignUpActivity taken = submit(openSignUp(1), "ann", "other", "other");
        assertEquals(app.getString(R.string.sign_up_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(taken.isFinishing());

        SignUpActivity wrong = submit(openSignUp(0), "ann", "wrong", null);
        assertEquals(app.getString(R.string.sign_in_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(wrong.isFinishing());
        assertEquals("ann", NetworkUtils.getUserEntity(app).username);
    }

    @Test
    public void analyticsStartOnlyWithProAndThenReachTheStandIn() throws Exception {
        Analytics.logEvent("Presentation", "free", null, null);
        assertNull(AppApplication.firebaseAnalytics);
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").isEmpty());

        setOwnedSkus(Collections.singletonList("com.chii.ihour.pro"));
        // The device info was posted just now, so the start posts it not again (no server is reachable).
        BackupPrefs.getPreferences(app).edit()
                .putLong("CS_PREFERENCE_KEY_LAST_POST_PHONE_INFO_TIME", System.currentTimeMillis()).commit();
        BackupPrefs.load(app);
        UserController.getInstance(app);
        ((AppApplication) app).initBackgroundServices();
        assertNotNull(AppApplication.firebaseAnalytics);
        Analytics.logEvent("Presentation", "pro", null, null);
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.startsWith("Presentation action=pro")));
    }

    private long lastSyncTime() {
        return app.getSharedPreferences("PREFERENCE_NAME_CLOUD_PRO", 0).getLong("CS_PREFERENCE_KEY_LAST_SYNC_TIME", 0L);
    }

    private void saveEntry(String title) {
        RealmEntry entry = new RealmEntry();
        entry.setTitle(title);
        YearQueries.saveEntry(app, entry, null);
    }

    private static List<String> storedEntries() {
        List<String> entries = new ArrayList<>();
        for (RealmEntry entry : Realm.getDefaultInstance().where(RealmEntry.class).findAll()) {
            entries.add(entry.getId() + " " + entry.getTitle());
        }
        Collections.sort(entries);
        return entries;
    }

    /** The profile's "Sync data": keep only closes the dialog, restore leads to the sync start screen, where choice is tapped. */
    private void syncFromProfile(int choice) throws InterruptedException {
        SettingActivity.Launcher.start(SettingActivity.PAGE_TYPE_SIGN_IN, Robolectric.buildActivity(MainActivity.class).setup().get());
        SettingActivity profile = startNext(SettingActivity.class);
        userRow(profile, SettingListController.ROW_SYNC).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        for (Intent next; (next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(next.getComponent()).endsWith(".SyncInitActivity}"));
        }
        userRow(profile, SettingListController.ROW_SYNC).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        SyncInitActivity screen = startNext(SyncInitActivity.class);
        screen.findViewById(choice).performClick();
        await(screen::isFinishing);
    }

    /** Swaps the Realm stand-in's store for another install's (null: a new, empty one); returns the one set aside. */
    @SuppressWarnings("unchecked")
    private static Object swapStore(Object store) throws Exception {
        Field open = Class.forName("io.realm.Store").getDeclaredField("OPEN");
        open.setAccessible(true);
        Map<String, Object> stores = (Map<String, Object>) open.get(null);
        return store == null ? stores.remove("default.realm") : stores.put("default.realm", store);
    }

    /** Switches this process to another install: its store and its account and sync preferences. */
    @SuppressWarnings("unchecked")
    private Object[] switchInstall(Object[] to) throws Exception {
        SharedPreferences account = app.getSharedPreferences("PREFERENCE_NAME_CLOUD_USER", 0);
        Object[] left = {swapStore(to == null ? null : to[0]), new HashMap<>(account.getAll())};
        SharedPreferences.Editor editor = account.edit().clear();
        if (to != null) {
            ((Map<String, ?>) to[1]).forEach((key, value) -> editor.putString(key, (String) value));
        }
        editor.commit();
        app.getSharedPreferences("PREFERENCE_NAME_CLOUD_PRO", 0).edit().clear().commit();
        UserController.instance = null;
        return left;
    }

    @Test
    public void twoInstallsThatSyncThroughTheServerEndWithTheSameEntries() throws Exception {
        // Install A signs up, adds an entry and keeps this device's data.
        assertTrue(submit(openSignUp(1), "ann", "secret", "secret").isFinishing());
        saveEntry("Guitar");
        syncFromProfile(R.id.button_sync_keep_local);
        await(() -> lastSyncTime() > 0);
        assertEquals(0, Realm.getDefaultInstance().where(CSRealmSyncCommitWrapperModel.class).findAll().size());

        // Install B signs in to the same account, adds its own entry and keeps its data: A's entry arrives.
        Object[] installA = switchInstall(null);
        assertTrue(submit(openSignUp(0), "ann", "secret", null).isFinishing());
        saveEntry("Piano");
        syncFromProfile(R.id.button_sync_keep_local);
        await(() -> storedEntries().size() == 2);
        List<String> installB = storedEntries();
        assertEquals(2, installB.size());

        // Install A restores from the server: B's entry arrives, and both hold the same entries.
        switchInstall(installA);
        syncFromProfile(R.id.button_sync_restore_server);
        await(() -> storedEntries().size() == 2);
        assertEquals(installB, storedEntries());
    }

    /** Signs name in from another install, by hand, and pushes commits (a JSON array) from there. */
    private void pushFromAnotherInstall(String name, String password, String commits) throws IOException {
        OkHttpClient client = new OkHttpClient();
        MediaType json = MediaType.get("application/json");
        Request signIn = new Request.Builder().url(server.baseUrl() + "users/sign_in").post(RequestBody.create(
                "{\"username\":\"" + name + "\",\"password\":\"" + password + "\"}", json)).build();
        String token;
        try (Response response = client.newCall(signIn).execute()) {
            token = JsonParser.parseString(response.body().string()).getAsJsonObject().get("token").getAsString();
        }
        Request sync = new Request.Builder().url(server.baseUrl() + "sync").header("Authorization", "Bearer " + token)
                .post(RequestBody.create(commits, json)).build();
        try (Response response = client.newCall(sync).execute()) {
            assertEquals(200, response.code());
        }
    }

    @Test
    public void aCommitWithoutDataInTheServersAnswerDoesNotDropTheCommitsAfterIt() throws Exception {
        assertTrue(submit(openSignUp(1), "ann", "secret", "secret").isFinishing());
        // Another install sends a commit that carries no data; install B then adds an entry and keeps its data.
        pushFromAnotherInstall("ann", "secret", "[{\"commit_id\":\"c1\",\"commit_type\":\"PUT\",\"model_type\":\"2001\",\"model_id\":\"e1\"}]");
        Object[] installA = switchInstall(null);
        assertTrue(submit(openSignUp(0), "ann", "secret", null).isFinishing());
        saveEntry("Piano");
        syncFromProfile(R.id.button_sync_keep_local);
        await(() -> lastSyncTime() > 0);
        List<String> installB = storedEntries();
        assertEquals(1, installB.size());

        // Install A's sync is answered with both commits: B's entry, after the one without data, arrives.
        switchInstall(installA);
        syncFromProfile(R.id.button_sync_restore_server);
        await(() -> storedEntries().size() == 1);
        assertEquals(installB, storedEntries());
    }

    @Test
    public void syncWithoutAccountIsRefusedAndTheQueueWaitsForTheNextSync() throws Exception {
        saveEntry("Guitar");
        UserController account = UserController.getInstance(app);
        syncFromProfile(R.id.button_sync_keep_local);
        await(() -> !account.getSyncPending());
        assertEquals(0L, lastSyncTime());
        assertEquals(1, Realm.getDefaultInstance().where(CSRealmSyncCommitWrapperModel.class).findAll().size());

        // Once signed in, the next sync sends the queue, and the accepted commits leave it.
        assertTrue(submit(openSignUp(1), "ann", "secret", "secret").isFinishing());
        await(() -> !account.getSyncPending());
        new SyncTask(0).run();
        await(() -> lastSyncTime() > 0);
        assertTrue(lastSyncTime() > 0);
        assertEquals(0, Realm.getDefaultInstance().where(CSRealmSyncCommitWrapperModel.class).findAll().size());
    }

    private LoadingDialog openUpgradeWindow(MainActivity activity) {
        View anchor = new View(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(anchor, new FrameLayout.LayoutParams(10, 10));
        LoadingDialog window = UpgradePopupHelper.INSTANCE.showUpgradeWindow(activity, anchor);
        ShadowLooper.idleMainLooper();
        return window;
    }

    @Test
    public void freeUserSeesTheProductsAndAPurchaseAttemptStaysUnpaid() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoadingDialog window = openUpgradeWindow(activity);
        assertTrue(window.isShowing());
        View content = window.getContentView();
        ViewGroup skus = content.findViewById(com.calvotro.clover_cloud.R.id.view_select_sku);
        assertEquals(3, skus.getChildCount());
        TextView firstTitle = skus.getChildAt(0).findViewById(com.calvotro.clover_cloud.R.id.text_title);
        assertEquals(app.getString(R.string.premium_purchase_item_lifetime_title), firstTitle.getText().toString());

        skus.getChildAt(2).performClick();
        content.findViewById(com.calvotro.clover_cloud.R.id.text_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.cs_purchase_not_completed,
                app.getString(R.string.premium_purchase_item_monthly_title)), ShadowToast.getTextOfLatestToast());
        assertTrue(window.isShowing());
        assertFalse(PremiumHolder.isPremium(app));
        assertEquals(NetworkUtils.ACCOUNT_STATE_FREE, NetworkUtils.getAccountState(app));
        // Nothing reaches analytics while the user is free.
        assertNull(AppApplication.firebaseAnalytics);
    }

    @Test
    public void purchaseOnThisDeviceWithoutAccountAsksToSignIn() throws Exception {
        setOwnedSkus(Collections.singletonList("com.chii.ihour.pro"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(NetworkUtils.ACCOUNT_STATE_LOCAL_PRO, NetworkUtils.getAccountState(app));
        LoadingDialog window = openUpgradeWindow(activity);
        TextView confirm = window.getContentView().findViewById(com.calvotro.clover_cloud.R.id.text_confirm);
        assertEquals(app.getString(com.calvotro.clover_cloud.R.string.cs_pro_local_login), confirm.getText().toString());

        confirm.performClick();
        Intent next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(window.isShowing());
    }
}
