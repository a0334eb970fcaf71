/*
 * Pending call that asks the measurement client's service for the current screen name and hands
 * the receiver to the service so the answer arrives there. If the call fails, the receiver gets
 * null instead.
 */
package com.calvotro.ihour;

import android.os.RemoteException;

public final class ScreenNameCallback extends MeasurementClient.PendingCall {
    public final ResultBundleReceiver receiver;
    public final MeasurementClient client;

    public ScreenNameCallback(MeasurementClient client, ResultBundleReceiver resultReceiver) {
        // Qualified super call: PendingCall is an inner class, so client becomes its enclosing
        // instance.
        client.super(true);
        this.receiver = resultReceiver;
        this.client = client;
    }

    @Override // MeasurementClient.PendingCall
    public final void execute() throws RemoteException {
        ResultBundleReceiver resultReceiver;
        MeasurementService service = this.client.service;
        NullGuard.check(service);
        resultReceiver = this.receiver;
        service.getCurrentScreenName(resultReceiver);
    }

    @Override // MeasurementClient.PendingCall
    public final void onFailure() {
        this.receiver.deliver(null);
    }
}
