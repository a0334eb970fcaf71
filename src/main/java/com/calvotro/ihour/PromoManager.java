package com.calvotro.ihour;

import android.app.Application;

/**
 * Promotions of the upgrade window, handed to UpgradePopupHelper. It holds the application; no
 * promotion is active.
 */
public final class PromoManager {
    public final Application application;

    public PromoManager(Application application) {
        this.application = application;
    }
}
