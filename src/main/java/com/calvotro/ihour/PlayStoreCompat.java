/*
 * Reports whether the installed Play Store package, com.android.vending, has a version code at or
 * above a fixed threshold. A missing package manager logs a warning and returns false. Any
 * exception while reading the package info logs an error and also returns false.
 */
package com.calvotro.ihour;

public final class PlayStoreCompat {
    public final Measurement measurement;

    public PlayStoreCompat(FeatureParent globalParent) {
        this.measurement = globalParent.measurement;
    }

    public final boolean isPlayStoreCompatible() {
        Measurement measurement = this.measurement;
        int versionCode;
        try {
            PackageManagerWrapper packageManagerWrapper = PackageUtils.getPackageManager(measurement.context);
            if (packageManagerWrapper == null) {
                Logger2 logger = measurement.logger;
                Measurement.validate(logger);
                logger.errors.warn("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            versionCode = packageManagerWrapper.getPackageInfo(128, "com.android.vending").versionCode;
        } catch (Exception e) {
            Logger2 logger2 = measurement.logger;
            Measurement.validate(logger2);
            Log2 log2 = logger2.errors;
            log2.error(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
        // The bound is inclusive: 80837300 passes and 80837299 fails.
        return versionCode >= 80837300;
    }
}
