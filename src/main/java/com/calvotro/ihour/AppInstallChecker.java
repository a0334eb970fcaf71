package com.calvotro.ihour;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/** Checks for and opens the maker's other apps, which some achievements ask the user to install. */
public final class AppInstallChecker {

    private AppInstallChecker() {
    }

    /** Whether an app with this package name is installed; false for a null context or name. */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the installed app, else its store page: storeUrl when given, else the market link for
     * packageName; webUrl (or the web store page) when no store app can open it. title names the
     * app for the caller and is not shown.
     */
    public static void openApp(Context context, String title, String packageName, String storeUrl, String webUrl) {
        if (context == null || packageName == null) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        String market = storeUrl != null ? storeUrl : "market://details?id=" + packageName;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(market)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            String web = webUrl != null ? webUrl : "https://play.google.com/store/apps/details?id=" + packageName;
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(web)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException ignored) {
                // No browser either: nothing to open.
            }
        }
    }
}
