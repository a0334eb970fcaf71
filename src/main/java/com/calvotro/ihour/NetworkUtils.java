package com.calvotro.ihour;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calvotro.clhaze.CLHaze;
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.Charset;

/**
 * The signed-in cloud user (kept as JSON under "user" in PREFERENCE_NAME_CLOUD_USER; signed in
 * means it is there), the account's pro state as the upgrade window shows it, and the network.
 */
public final class NetworkUtils {

    /** Preferences of the signed-in user. */
    static final String USER_PREFERENCES = "PREFERENCE_NAME_CLOUD_USER";
    private static final String KEY_USER = "user";

    /** Not pro: the window offers the products. */
    public static final int ACCOUNT_STATE_FREE = 0;
    /** Bought on this device but not signed in: the window asks to sign in. */
    public static final int ACCOUNT_STATE_LOCAL_PRO = 1;
    /** Pro and signed in: the window thanks. */
    public static final int ACCOUNT_STATE_PRO = 2;

    /** getNetworkState: no connection. */
    public static final int NETWORK_NONE = 0;
    /** getNetworkState: connected through Wi-Fi. */
    public static final int NETWORK_WIFI = 1;
    /** getNetworkState: connected some other way. */
    public static final int NETWORK_OTHER = 2;

    private NetworkUtils() {
    }

    /** The stored user, or null when signed out, without a context, or unreadable. */
    public static CSUserEntity getUserEntity(Context context) {
        if (context == null) {
            return null;
        }
        String json = preferences(context).getString(KEY_USER, null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, CSUserEntity.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Same as {@link #getUserEntity}. */
    public static CSUserEntity loadUser(Context context) {
        return getUserEntity(context);
    }

    /** Stores the user; null signs out. Does nothing without a context. */
    public static void saveUserEntity(Context context, CSUserEntity user) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences(context).edit();
        if (user == null) {
            editor.remove(KEY_USER);
        } else {
            editor.putString(KEY_USER, new Gson().toJson(user));
        }
        editor.apply();
    }

    /** True while a user is stored. */
    public static boolean isLoggedIn(Context context) {
        return context != null && preferences(context).getString(KEY_USER, null) != null;
    }

    /**
     * {@link #ACCOUNT_STATE_FREE} without pro, otherwise {@link #ACCOUNT_STATE_PRO} when signed in
     * and {@link #ACCOUNT_STATE_LOCAL_PRO} when not.
     */
    public static int getAccountState(Context context) {
        if (!PremiumHolder.isPremium(context)) {
            return ACCOUNT_STATE_FREE;
        }
        return isLoggedIn(context) ? ACCOUNT_STATE_PRO : ACCOUNT_STATE_LOCAL_PRO;
    }

    /** Pro access, for features that need it. */
    public static boolean hasProAccess(Application application) {
        return PremiumHolder.isPremium(application);
    }

    /** Same as {@link #hasProAccess}. */
    public static boolean isProEnabled(Application application) {
        return hasProAccess(application);
    }

    /** True without pro: screens show their hint in place of the pro content. */
    public static boolean isHintMode(Application application) {
        return !hasProAccess(application);
    }

    /** {@link #NETWORK_NONE}, {@link #NETWORK_WIFI} or {@link #NETWORK_OTHER}. */
    public static int getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_OTHER;
    }

    /** True when some network is connected. */
    public static boolean isNetworkConnected(Context context) {
        return getNetworkState(context) != NETWORK_NONE;
    }

    /** Milliseconds to the server's time value, whole seconds. */
    public static long toDateTimeValue(long timeMillis) {
        return UserSession.toServerTime(timeMillis);
    }

    /**
     * Reverses AppUtils2.encodeData for a server response: decodes data with cipherKey, salted with
     * the response's key id, then inflates it to UTF-8 text. Null when any step fails.
     */
    public static String decode(Integer keyId, String cipherKey, byte[] data) {
        try {
            byte[] decoded = CLHaze.decode(cipherKey, data, String.valueOf(keyId));
            if (decoded == null) {
                return null;
            }
            byte[] inflated = CLHaze.Inflate(decoded);
            return inflated == null ? null : new String(inflated, Charset.forName("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
    }
}
