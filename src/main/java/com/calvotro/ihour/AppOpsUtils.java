/*
 * Static helpers that return the given Context's op package name and its AppOpsManager system
 * service.
 */
package com.calvotro.ihour;

import android.app.AppOpsManager;
import android.content.Context;

public final class AppOpsUtils {

    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }

    public static AppOpsManager getAppOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }
}
