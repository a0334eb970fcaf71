package com.calvotro.clover_app.models.presentaion;

import java.util.Locale;
import java.util.Map;

/** A snapshot of the app's state that presentation conditions are checked against. */
public class CSAppStateInfoModel {

    /** True when a cloud user is signed in. */
    public boolean isLoggedIn;

    /** Network state as NetworkUtils.getNetworkState gives it: 0 none, 1 Wi-Fi, 2 other. */
    public int networkState;

    /** The app's own state value, or null. */
    public Integer appState;

    /** Language tag of the locale, e.g. "zh-CN". */
    public String locale;

    /** Further values, or null. */
    public Map<String, Object> extras;

    /** Builds the snapshot from its parts. */
    public static CSAppStateInfoModel generateModel(boolean isLoggedIn, int networkState, Integer appState,
            Locale locale, Map<String, Object> extras) {
        CSAppStateInfoModel model = new CSAppStateInfoModel();
        model.isLoggedIn = isLoggedIn;
        model.networkState = networkState;
        model.appState = appState;
        model.locale = locale == null ? null : locale.toLanguageTag();
        model.extras = extras;
        return model;
    }
}
