package com.calvotro.ihour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.calvotro.clover_cloud.models.CSRealmSyncCommitWrapperModel;
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity;
import com.calvotro.ihour.billing.StoreBilling;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.ui.activity.MainActivity;
import com.calvotro.ihour.ui.activity.SettingActivity;
import com.calvotro.ihour.ui.activity.SignUpActivity;
import com.calvotro.ihour.ui.activity.SyncInitActivity;
import com.calvotro.ihour.ui.application.AppApplication;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import io.realm.d;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Cloud account, sync, upgrade and analytics as the launched app runs them. The cloud server is a
 * MockWebServer on this machine, reached through the stored host setting (CS_PREFERENCE_KEY_HOST_URL).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudJobsTest {

    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server.start();
        BackupPrefs.getPreferences(app).edit()
                .putString("CS_PREFERENCE_KEY_HOST_URL", server.url("/api/v1/").toString()).commit();
        BackupPrefs.load(app);
        // The account is rebuilt on first use, with the host just stored.
        UserController.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        setOwnedSkus(Collections.emptyList());
        UserController.instance = null;
        AppApplication.firebaseAnalytics = null;
        BackupPrefs.loaded = false;
        BackupPrefs.hostUrl = null;
        UpgradePopupHelper.INSTANCE.setSelectedIndex(0);
        d.deleteRealm(d.getDefaultInstance().r);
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

    private SignUpActivity launchSignIn() {
        SignUpActivity.Launcher.INSTANCE.start(0, app);
        Intent intent = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.edit_sign_in_name)).setText("ann");
        ((EditText) activity.findViewById(R.id.edit_sign_in_password)).setText("secret");
        activity.findViewById(R.id.button_sign_in).performClick();
        return activity;
    }

    @Test
    public void signInStoresTheUserAndClosesThePage() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"success\":true,\"user\":{\"username\":\"ann\",\"nickname\":\"Ann\"}}"));
        SignUpActivity activity = launchSignIn();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/v1/users/sign_in", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("\"username\":\"ann\""));
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("Ann", NetworkUtils.getUserEntity(app).nickname);

        // The settings page now shows the user's card.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"success\":true,\"user\":{\"username\":\"ann\",\"nickname\":\"Ann\"}}");
            }
        });
        View settings = openSettingsPage(SettingActivity.PAGE_TYPE_START);
        assertTrue(showsText(settings, "@ann"));
        assertTrue(showsText(settings, "Ann"));
    }

    /** Opens a page of the settings screen as the Me tab does, laid out on a phone-sized screen. */
    private View openSettingsPage(int pageType) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity.Launcher.start(pageType, main);
        Intent intent = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return layOut(activity.getWindow().getDecorView());
    }

    private static View layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    @Test
    public void refusedOrFailedSignInLeavesTheUserSignedOutWithAMessage() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{\"success\":false}"));
        SignUpActivity activity = launchSignIn();
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.sign_in_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(NetworkUtils.isLoggedIn(app));

        // An answer that says no success signs nobody in either.
        server.enqueue(new MockResponse().setBody("{\"success\":false}"));
        ShadowToast.reset();
        activity.findViewById(R.id.button_sign_in).performClick();
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        await(() -> ShadowToast.getLatestToast() != null);
        assertFalse(NetworkUtils.isLoggedIn(app));
        assertFalse(activity.isFinishing());
    }

    private long lastSyncTime() {
        return app.getSharedPreferences("PREFERENCE_NAME_CLOUD_PRO", 0).getLong("CS_PREFERENCE_KEY_LAST_SYNC_TIME", 0L);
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

    @Test
    public void inboxPageShowsTheServersMessages() throws Exception {
        CSUserEntity user = new CSUserEntity();
        user.username = "ann";
        NetworkUtils.saveUserEntity(app, user);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/api/v1/users/me/inbox")) {
                    return new MockResponse().setBody(
                            "{\"entries\":[{\"id\":\"7\",\"title\":\"Welcome\",\"content\":\"Hi Ann\"}]}");
                }
                return new MockResponse().setBody("{\"success\":true,\"user\":{\"username\":\"ann\"}}");
            }
        });

        View root = openSettingsPage(SettingActivity.PAGE_TYPE_INBOX);
        await(() -> showsText(layOut(root), "Welcome\nHi Ann"));
        assertTrue(showsText(root, "Welcome\nHi Ann"));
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

    @Test
    public void firstSyncQueuesLocalEntriesAndPushesThemToTheServer() throws Exception {
        RealmEntry entry = new RealmEntry();
        entry.setTitle("Guitar");
        YearQueries.saveEntry(app, entry, null);
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("\"ok\""));
        UserController account = UserController.getInstance(app);
        // The push goes in the account's raw form, readable here.
        account.setUseRawPayload(true);

        Intent intent = new Intent(app, SyncInitActivity.class);
        SyncInitActivity activity = Robolectric.buildActivity(SyncInitActivity.class, intent).setup().get();
        activity.startBackupTask("local_trump");

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertTrue(request.getPath().startsWith("/api/v1/sync?"));
        assertTrue(request.getPath().contains("raw=1"));
        String body = request.getBody().readUtf8();
        assertTrue(body, body.startsWith("[") && body.contains("Guitar"));
        // The server failed: the queue stays, no sync time is recorded, and the next sync sends it again.
        await(() -> !account.getSyncPending());
        assertTrue(activity.isFinishing());
        assertEquals(0L, lastSyncTime());
        new SyncTask(0).run();
        assertEquals(body, server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8());
        await(() -> lastSyncTime() > 0);
        assertTrue(lastSyncTime() > 0);
        assertFalse(account.getSyncPending());
        // The server accepted the commits: they left the queue.
        assertEquals(0, d.getDefaultInstance().r0(CSRealmSyncCommitWrapperModel.class).i().size());
    }

    /**
     * The sync server's stand-in: keeps every commit pushed to it (decoding an encoded push as the
     * app encodes it) and answers each push with all the commits it holds, as JSON text.
     */
    private static final class SyncServer extends Dispatcher {
        final JsonArray commits = new JsonArray();

        @Override
        public synchronized MockResponse dispatch(RecordedRequest request) {
            HttpUrl url = request.getRequestUrl();
            byte[] body = request.getBody().readByteArray();
            String pushed = "1".equals(url.queryParameter("encrypted"))
                    ? NetworkUtils.decode(Integer.valueOf(url.queryParameter("time")), "cloud_sync", body)
                    : new String(body, StandardCharsets.UTF_8);
            commits.addAll(JsonParser.parseString(pushed).getAsJsonArray());
            return new MockResponse().setBody(new Gson().toJson(commits.toString()));
        }
    }

    private static List<String> storedEntries() {
        List<String> entries = new ArrayList<>();
        for (RealmEntry entry : d.getDefaultInstance().r0(RealmEntry.class).i()) {
            entries.add(entry.getId() + " " + entry.getTitle());
        }
        return entries;
    }

    @Test
    public void syncRoundTripGivesASecondInstallTheFirstInstallsEntries() throws Exception {
        server.setDispatcher(new SyncServer());
        CSUserEntity user = new CSUserEntity();
        user.username = "ann";
        NetworkUtils.saveUserEntity(app, user);
        RealmEntry entry = new RealmEntry();
        entry.setTitle("Guitar");
        YearQueries.saveEntry(app, entry, null);
        List<String> installA = storedEntries();

        // Install A sends its entries, encoded as the app sends them; the server's answer is applied.
        Robolectric.buildActivity(SyncInitActivity.class).setup().get().startBackupTask("local_trump");
        assertTrue(server.takeRequest(10, TimeUnit.SECONDS).getPath().contains("encrypted=1"));
        await(() -> lastSyncTime() > 0);
        assertEquals(installA, storedEntries());

        // Install B: an emptied store on the same account keeps the server's data.
        d.deleteRealm(d.getDefaultInstance().r);
        UserController.instance = null;
        assertTrue(storedEntries().isEmpty());
        Robolectric.buildActivity(SyncInitActivity.class).setup().get().startBackupTask("server_trump");
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        await(() -> !storedEntries().isEmpty());
        assertEquals(installA, storedEntries());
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
