package com.calvotro.ihour;

import android.content.Context;
import android.webkit.WebSettings;

/** The user agent the app's web pages are opened with. */
public final class UserAgentHelper {

    private UserAgentHelper() {
    }

    /** The system WebView's default user agent; the HTTP agent when no WebView is available. */
    public static String getUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            String agent = System.getProperty("http.agent");
            return agent == null ? "" : agent;
        }
    }
}
