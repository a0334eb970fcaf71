package com.calvotro.ihour;

import android.content.Context;
import android.content.ContextWrapper;

import com.calvotro.ihour.ui.activity.WebViewActivity;

/** The app's support channel: the feedback page, opened in the in-app browser. */
public final class SupportManager {

    private static volatile SupportManager instance;

    private final Context context;

    private SupportManager(Context context) {
        this.context = context;
    }

    /** The shared manager, built on the application context. */
    public static SupportManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SupportManager.class) {
                if (instance == null) {
                    instance = new SupportManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** Opens the feedback page (with the app and device details in its address) from context. */
    public void openFeedback(Context from) {
        WebViewActivity.Launcher.start(from, AppConstants.buildFeedbackUrl(new ContextWrapper(context)));
    }
}
