/*
 * Runs one of several jobs, chosen by kind, against a target whose type depends on that kind. Kind
 * 0 clears a delayed task's scheduled flag, and kind 1 runs a client task. Kind 2 sends storage
 * consent to a bound measurement service, and kind 3 handles a measurement service disconnect. Any
 * other kind registers a trigger in the background when the app is eligible.
 */
package com.calvotro.ihour;

import android.content.ComponentName;
import android.os.RemoteException;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    /**
     * Must be set before run and must match kind's expected type; otherwise the cast throws
     * ClassCastException, or a null target fails on its first dereference.
     */
    public Object target;

    public DispatchRunnable(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((DelayedTask) target).owner.scheduled = false;
                return;
            case 1:
                ((ClientTask) target).client.execute();
                return;
            case 2:
                MeasurementServiceClient serviceClient = (MeasurementServiceClient) target;
                MeasurementService service = serviceClient.service;
                // An unbound service is logged as a failure rather than retried.
                if (service == null) {
                    serviceClient.logger().error.log("Failed to send storage consent settings to service");
                    return;
                }
                try {
                    service.sendStorageConsent(serviceClient.buildAppMetadata(false));
                    // Completion is signalled only after a successful remote call; a
                    // RemoteException is logged and completion is skipped.
                    serviceClient.onServiceCallCompleted();
                    return;
                } catch (RemoteException e) {
                    serviceClient.logger().error.logWithArg(e, "Failed to send storage consent settings to the service");
                    return;
                }
            case 3:
                ServiceConnectionCallback connectionCallback = (ServiceConnectionCallback) target;
                MeasurementServiceClient client = connectionCallback.client;
                ComponentName componentName =
                        new ComponentName(((MeasurementHost) client.host).context,
                                "com.google.android.gms.measurement.AppMeasurementService");
                client.checkOnWorkerThread();
                // The disconnect is handled only while a service is still recorded, so a repeated
                // callback after clearing does nothing.
                if (client.service != null) {
                    client.service = null;
                    client.logger().verbose.logWithArg(componentName, "Disconnected from device MeasurementService");
                    client.checkOnWorkerThread();
                    client.handleServiceDisconnected();
                    return;
                }
                return;
            default:
                MeasurementHost host = (MeasurementHost) target;
                MeasurementConfig config =
                        host.config;
                MeasurementHost.ensureInitialized(config);
                config.checkOnWorkerThread();
                // Only eligibility value 1 proceeds; every other value logs and stops.
                if (!(config.getEligibility() == 1)) {
                    MeasurementLogger logger = host.logger;
                    MeasurementHost.ensureLogger(logger);
                    logger.debug.log("registerTrigger called but app not eligible");
                    return;
                }
                TriggerRegistrar registrar = host.triggerRegistrar;
                MeasurementHost.ensureComponent(registrar);
                registrar.checkOnWorkerThread();
                PendingJob pendingJob = registrar.pendingJob;
                // Any pending job is cancelled before a new background run starts, so the two do
                // not overlap.
                if (pendingJob != null) {
                    pendingJob.cancel();
                }
                MeasurementHost.ensureComponent(registrar);
                BackgroundTask task = new BackgroundTask(2);
                task.target = registrar;
                new Thread(task).start();
                return;
        }
    }

    public DispatchRunnable(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The boolean only selects this overload; kind is always 1.
     */
    public DispatchRunnable(final ClientTask target, final boolean ignored) {
        this.kind = 1;
        this.target = target;
    }
}
