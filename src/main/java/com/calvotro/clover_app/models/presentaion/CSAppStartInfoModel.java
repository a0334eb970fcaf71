package com.calvotro.clover_app.models.presentaion;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * The app's start record, kept in preferences: when it was installed, which build runs, and how
 * often it has been started (launch or return to foreground). Presentation conditions read it.
 */
public class CSAppStartInfoModel {

    private static final String PREFERENCES = "CS_PREFERENCE_NAME_APP_START_INFO";
    private static final String KEY_INFO = "CS_PREFERENCE_KEY_APP_START_INFO";

    /** Time of the first start, in milliseconds. */
    public long installTime;

    /** Build number at install. */
    public int installVersion;

    /** Build number of the latest start. */
    public int version;

    /** Number of starts so far. */
    public int startTimes;

    /** Time of the latest start, in milliseconds; 0 before the first. */
    public long lastStartTime;

    /**
     * Returns the stored record, or a new one (installed now with this build) when none is stored
     * or it cannot be read.
     */
    public static CSAppStartInfoModel getAppStartInfoModel(Context context, int version) {
        String json = preferences(context).getString(KEY_INFO, null);
        CSAppStartInfoModel model = null;
        if (json != null) {
            try {
                model = new Gson().fromJson(json, CSAppStartInfoModel.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        if (model == null) {
            model = new CSAppStartInfoModel();
            model.installTime = System.currentTimeMillis();
            model.installVersion = version;
            model.version = version;
            model.save(context);
        }
        return model;
    }

    /** Counts one start with the running build and stores the record. */
    public void onAppStart(Context context, int version) {
        this.version = version;
        startTimes++;
        lastStartTime = System.currentTimeMillis();
        save(context);
    }

    private void save(Context context) {
        preferences(context).edit().putString(KEY_INFO, new Gson().toJson(this)).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
