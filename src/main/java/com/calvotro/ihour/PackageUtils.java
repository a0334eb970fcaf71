/*
 * Calls getPackageInfo with the given flags and drops the result, so callers only learn whether
 * NameNotFoundException is thrown.
 */
package com.calvotro.ihour;

import android.content.pm.PackageManager;

public final class PackageUtils {
    public static void queryPackageInfo(PackageManager packageManager, String str, PackageManager.PackageInfoFlags packageInfoFlags) throws PackageManager.NameNotFoundException {
        packageManager.getPackageInfo(str, packageInfoFlags);
    }
}
