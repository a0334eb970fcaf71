package com.calvotro.ihour;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

/** A random id for this installation, made once and kept in the default preferences. */
public final class DeviceIdHelper {

    private static final String KEY_UUID = "CS_PREFERENCE_KEY_UUID";

    private DeviceIdHelper() {
    }

    /** The installation id; the first call makes and stores it. */
    public static synchronized String getUuid(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String uuid = preferences.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
