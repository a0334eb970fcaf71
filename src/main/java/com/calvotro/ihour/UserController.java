package com.calvotro.ihour;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.calvotro.clover_cloud.models.CSDeviceInfoModel;
import com.calvotro.clover_cloud.models.message.CSMessageUserRefresh;
import com.calvotro.clover_cloud.models.message.CSMessageUserSignOut;
import com.calvotro.clover_cloud.models.message.CSMessageUserState;
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity;
import com.calvotro.ihour.billing.StoreBilling;
import com.calvotro.ihour.ui.activity.WebViewActivity;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.greenrobot.eventbus.EventBus;

import io.realm.Realm;

import java.util.HashMap;

/**
 * The app's cloud account and purchase manager, one per process (instance, built by whoever needs
 * it first). It tells CloudAccountBase the app's server, device and storage, keeps the user's
 * token (sent with each of its requests), and answers for purchases made in the store on this device.
 */
public final class UserController extends CloudAccountBase {

    /** The shared instance; created with double-checked locking on this class. */
    public static volatile UserController instance;

    private static final String KEY_TOKEN = "token";
    private static final String KEY_USERNAME = "username";

    private final Context context;

    /** Sent with user updates: update even when nothing changed. */
    public boolean forceUpdate;

    /** Listener of sign-up results; built once by the first sign-up and reused. */
    public SignUpResultListener signUpListener;

    public UserController(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
        CloudAccountBase.Companion.setApplicationContext(this.context);
        setGson(new Gson());
        // Every request carries the signed-in user's token (getAppToken), by which the server knows the user.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            String token = getAppToken();
            return token.isEmpty() ? chain.proceed(chain.request())
                    : chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + token).build());
        }).build();
        // The user API of the app's server, which sign-in, sign-up and the auth checks go through.
        setNetController(new SignInSession(getHostUrl(), client));
        // The sync endpoint of the same host, which SyncTask's pushes go through.
        setSyncClient(new Retrofit.Builder().baseUrl(getHostUrl()).client(client)
                .addConverterFactory(new GsonConverterFactory(new Gson(), "cloud_sync")).build().create(SyncClient.class));
        initSettings(this.context);
    }

    /** The shared instance, built on first use. */
    public static UserController getInstance(Context context) {
        if (instance == null) {
            synchronized (UserController.class) {
                if (instance == null) {
                    instance = new UserController(context);
                }
            }
        }
        return instance;
    }

    @Override
    public Context getAppContext() {
        return context;
    }

    @Override
    public String getHostUrl() {
        // The host stored in the app-kit settings (BackupPrefs) comes first, as privacyReportUrl reads it.
        if (!BackupPrefs.loaded) {
            BackupPrefs.load(context);
        }
        return UrlBuilder.baseUrl();
    }

    @Override
    public CloudSyncManager getApiService() {
        return CloudSyncManager.SingletonHolder.INSTANCE;
    }

    /** What the server knows this installation by: device id, build and vendor. */
    @Override
    public HashMap<String, String> getDeviceParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", DeviceIdHelper.getUuid(context));
        params.put("version", "146");
        params.put("vendor", "1");
        return params;
    }

    /** Same as {@link #getDeviceParams()}, sent with sign-in and sign-up. */
    public HashMap<String, String> getExtraParams() {
        return getDeviceParams();
    }

    /** A new handle on the Realm that holds the sync queue; the caller closes it. */
    @Override
    public Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    @Override
    public CSDeviceInfoModel getDeviceInfoModel() {
        return new CSDeviceInfoModel(DeviceIdHelper.getUuid(context), Build.MANUFACTURER + " " + Build.MODEL);
    }

    /** The signed-in user's token, or "" when there is none. */
    @Override
    public String getAppToken() {
        String token = userPreferences().getString(KEY_TOKEN, null);
        return token == null ? "" : token;
    }

    @Override
    public void onTokenUpdated(String token) {
        userPreferences().edit().putString(KEY_TOKEN, token).apply();
    }

    /** Reloads the pro state and sync record. */
    @Override
    public void initSettings(Context appContext) {
        ProPrefs.load(appContext);
    }

    /** Keeps the user name for the next sign-in; the password is not stored. */
    @Override
    public void saveCredentials(String username, String password) {
        userPreferences().edit().putString(KEY_USERNAME, username).apply();
    }

    /** Tells the screens about the updated user. */
    @Override
    public void onUserUpdated(CSUserEntity user) {
        EventBus.getDefault().post(new CSMessageUserRefresh(user));
    }

    /** Forgets the user, its token and its pro state, and tells the screens. */
    @Override
    public void onLogOut() {
        NetworkUtils.saveUserEntity(context, null);
        userPreferences().edit().remove(KEY_TOKEN).apply();
        ProPrefs.setPro(context, false);
        EventBus.getDefault().post(new CSMessageUserSignOut());
    }

    /** Records the time of the finished sync. */
    @Override
    public void onSyncFinished() {
        ProPrefs.setLastSyncTime(context, System.currentTimeMillis());
    }

    /** Opens url in the app's web page, where the session cookie was just set. */
    @Override
    public void openUrlWithCookie(Activity activity, String url) {
        WebViewActivity.Launcher.INSTANCE.start(activity, url);
    }

    /** Acts on a user-state message from the server; see handleMessageState. */
    public void updateUserState(CSMessageUserState state) {
        handleMessageState(state);
    }

    /** The network client of the account; same as getNetController(). */
    public SignInSession getClient() {
        return getNetController();
    }

    /** The sign-in result callback, built once by the first sign-in; kept as dataStore. */
    public SignInCallback getSignInCallback() {
        return getDataStore();
    }

    public void setSignInCallback(SignInCallback callback) {
        setDataStore(callback);
    }

    /** The callback of user updates; same as getUpdateCallback(). */
    public retrofit2.Callback<String> getCallback() {
        return getUpdateCallback();
    }

    /** True while no user is signed in. */
    public boolean isAnonymous() {
        return !NetworkUtils.isLoggedIn(context);
    }

    /** Whether this device owns one of the store's products; the billing stand-in owns none. */
    public boolean hasLocalPurchase() {
        return !StoreBilling.queryOwnedSkus(context).isEmpty();
    }

    private SharedPreferences userPreferences() {
        return context.getSharedPreferences(NetworkUtils.USER_PREFERENCES, Context.MODE_PRIVATE);
    }
}
