// Stand-in for com.google.firebase.FirebaseApp (Firebase is served by no registry).
package com.calvotro.ihour;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The Firebase apps of the process by name; "[DEFAULT]" is the default one. Nothing is sent anywhere. */
public final class FirebaseAppRegistry {

    /** Name of the default app. */
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    /** Guards {@link #instances}; callers hold it across check and create. */
    public static final Object lock = new Object();

    /** The apps made so far, by name. Access only while holding {@link #lock}. */
    public static final Map<String, FirebaseAppRegistry> instances = new HashMap<>();

    public final String name;
    public final Context applicationContext;
    public final FirebaseOptionsLoader options;

    private FirebaseAppRegistry(String name, Context applicationContext, FirebaseOptionsLoader options) {
        this.name = name;
        this.applicationContext = applicationContext;
        this.options = options;
    }

    /** The default app; throws IllegalStateException before it is initialized. */
    public static FirebaseAppRegistry getDefaultApp() {
        synchronized (lock) {
            FirebaseAppRegistry app = instances.get(DEFAULT_APP_NAME);
            if (app == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
            }
            return app;
        }
    }

    /** Makes the default app from the options; throws IllegalStateException if it already exists. */
    public static FirebaseAppRegistry initializeApp(Context context, FirebaseOptionsLoader options) {
        synchronized (lock) {
            if (instances.containsKey(DEFAULT_APP_NAME)) {
                throw new IllegalStateException("FirebaseApp name " + DEFAULT_APP_NAME + " already exists!");
            }
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            FirebaseAppRegistry app = new FirebaseAppRegistry(DEFAULT_APP_NAME, appContext, options);
            instances.put(DEFAULT_APP_NAME, app);
            return app;
        }
    }
}
