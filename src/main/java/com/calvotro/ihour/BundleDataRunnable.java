/*
 * Posted work that checks Google Play services availability before bundling measurement data for
 * an app id. Either it answers the callback at once with empty bytes, or it hands a BundleDataTask
 * carrying the same event, app id and callback to the measurement worker.
 */
package com.calvotro.ihour;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class BundleDataRunnable implements Runnable {
    public final BundleReceiver callback;
    public final String appId;
    public final MeasurementEvent bundleSource;
    public final AppMeasurementDynamiteService service;

    public BundleDataRunnable(AppMeasurementDynamiteService service, BundleReceiver callback, MeasurementEvent bundleSource, String appId) {
        this.callback = callback;
        this.bundleSource = bundleSource;
        this.appId = appId;
        this.service = service;
    }

    @Override
    public final void run() {
        MeasurementService measurement = PrefKeys.checkNotNull(this.service.a);
        ListLayoutBinding utilities = measurement.utils();
        // A nonzero availability result means the services are missing or older than the version
        // number passed.
        if (PlayServicesCheck.INSTANCE.availability(12451000, ((MeasurementHost) utilities.host).context) != 0) {
            measurement.logger().warning.log("Not bundling data. Service unavailable or out of date");
            // The callback still gets a reply, an empty byte array, so a caller waiting on it is
            // not left without an answer.
            measurement.utils().sendBytes(this.callback, new byte[0]);
        } else {
            measurement.runOnWorker(new BundleDataTask(measurement, this.bundleSource, this.appId, this.callback));
        }
    }
}
