package com.calvotro.clover_app.models.presentaion;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * How often and when one presentation has been shown, kept in preferences under its name.
 */
public class CSPresentationHistoryModel {

    private static final String PREFERENCES = "CS_PREFERENCE_NAME_PRESENTATION_HISTORY";

    /** The presentation's name. */
    public String name;

    /** Number of times it has been presented. */
    public int presentTimes;

    /** Time of the latest presentation, in milliseconds; 0 before the first. */
    public long lastPresentTime;

    /** The app's start count at the latest presentation. */
    public int lastPresentStartTimes;

    public CSPresentationHistoryModel(String name) {
        this.name = name;
    }

    /** Records one presentation at the current start and stores the history. */
    public void onPresent(Context context, CSAppStartInfoModel startInfo) {
        presentTimes++;
        lastPresentTime = System.currentTimeMillis();
        if (startInfo != null) {
            lastPresentStartTimes = startInfo.startTimes;
        }
        preferences(context).edit().putString(name, new Gson().toJson(this)).apply();
    }

    /** Returns the stored history of the presentation, or null when it was never presented. */
    public static CSPresentationHistoryModel getModelByName(Context context, String name) {
        if (name == null) {
            return null;
        }
        String json = preferences(context).getString(name, null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, CSPresentationHistoryModel.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Forgets the history of every presentation. */
    public static void clearAll(Context context) {
        preferences(context).edit().clear().apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
