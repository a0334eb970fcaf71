package com.calvotro.ihour;

import android.app.Application;
import android.content.Context;

/**
 * Whether the user has pro: granted by the server (ProPrefs) or bought in the store on this
 * device (UserController). A fresh install has neither.
 */
public class PremiumHolder {
    protected final Application application;

    public PremiumHolder(Application application) {
        this.application = application;
    }

    /** Pro as far as already loaded; UserController loads the stored state when it is built. */
    public static boolean isPremium() {
        return isPremium(null);
    }

    /** Pro, loading the stored state with context first when needed. */
    public static boolean isPremium(Context context) {
        if (ProPrefs.isPro(context)) {
            return true;
        }
        UserController controller = UserController.instance;
        return controller != null && controller.hasLocalPurchase();
    }

    /** There is no trial, so this is {@link #isPremium()}. */
    public static boolean hasPremiumOrTrial() {
        return isPremium();
    }
}
