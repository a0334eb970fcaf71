package com.calvotro.ihour;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The cloud account's pro state and sync record, kept in preferences and mirrored in static
 * fields once loaded. Only the server's answer sets pro (CloudAccountBase.applyProStatus); a
 * fresh install is not pro. Sync is a pro feature.
 */
public final class ProPrefs {

    private static final String PREFERENCES = "PREFERENCE_NAME_CLOUD_PRO";
    private static final String KEY_PRO = "CS_PREFERENCE_KEY_PRO";
    private static final String KEY_LAST_SYNC_TIME = "CS_PREFERENCE_KEY_LAST_SYNC_TIME";
    private static final String KEY_ALI_PAY_PREFIX = "CS_PREFERENCE_KEY_ALI_PAY_";

    /** True once load has read the preferences. */
    public static boolean loaded;

    /** Pro as the server last answered. */
    public static boolean pro;

    /** Time of the last finished sync, in milliseconds; 0 before the first. */
    public static long lastSyncTime;

    /** True once init has read the store's payment state. */
    public static boolean initialized;

    /** The store key init was called with. */
    public static String storeKey;

    /** Key of an AliPay order of the store still waiting to be checked, or null. */
    public static String aliPayKey;

    private static SharedPreferences preferences;

    private ProPrefs() {
    }

    /** Reads (again) the stored state into the static fields. */
    public static synchronized void load(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        pro = preferences.getBoolean(KEY_PRO, false);
        lastSyncTime = preferences.getLong(KEY_LAST_SYNC_TIME, 0L);
        loaded = true;
    }

    /** Whether the account is pro; loads the preferences first when a context is given. */
    public static boolean isPro(Context context) {
        if (!loaded && context != null) {
            load(context);
        }
        return pro;
    }

    /** Sync is on for pro accounts. */
    public static boolean isSyncEnabled(Context context) {
        return isPro(context);
    }

    /** Stores the server's pro answer; without a context and before load it is kept in memory only. */
    public static synchronized void setPro(Context context, boolean isPro) {
        if (!loaded && context != null) {
            load(context);
        }
        pro = isPro;
        if (preferences != null) {
            preferences.edit().putBoolean(KEY_PRO, isPro).apply();
        }
    }

    /** Stores the time of a finished sync. */
    public static synchronized void setLastSyncTime(Context context, long time) {
        if (!loaded) {
            load(context);
        }
        lastSyncTime = time;
        preferences.edit().putLong(KEY_LAST_SYNC_TIME, time).apply();
    }

    /**
     * Selects the payment store and reads its waiting AliPay order, which the AliPay flow stores;
     * before load there is none.
     */
    public static synchronized void init(String storeKey) {
        ProPrefs.storeKey = storeKey;
        aliPayKey = preferences == null ? null : preferences.getString(KEY_ALI_PAY_PREFIX + storeKey, null);
        initialized = true;
    }
}
