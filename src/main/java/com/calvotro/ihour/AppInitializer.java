package com.calvotro.ihour;

import com.calvotro.ihour.ui.application.AppApplication;

/** Records the running application in {@link AppGlobals} for code that has no context at hand. */
public final class AppInitializer {

    private AppInitializer() {
    }

    /** Stores the application and marks the globals ready. */
    public static void initialize(AppApplication application) {
        AppGlobals.INSTANCE.setApplication(application);
        AppGlobals.initialized = true;
    }
}
