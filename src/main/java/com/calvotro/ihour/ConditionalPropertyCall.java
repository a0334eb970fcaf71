/*
 * Queues a request for conditional user properties. execute forwards appId and origin with the
 * receiver to the owner's service, and onError hands null to that same receiver so the caller
 * still gets a reply on failure.
 */
package com.calvotro.ihour;

import android.os.RemoteException;

public final class ConditionalPropertyCall extends MeasurementSdk.Task {
  public final String appId;
  public final String origin;
  public final BundleReceiver callback;
  public final MeasurementSdk owner;

  public ConditionalPropertyCall(MeasurementSdk owner, String appId, String origin, BundleReceiver callback) {
    owner.super(true);
    this.appId = appId;
    this.origin = origin;
    this.callback = callback;
    this.owner = owner;
  }

  @Override
  public final void execute() throws RemoteException {
    MeasurementService service = this.owner.service;
    // Fails here if the owner has no service set.
    Checks.checkNotNull(service);
    service.getConditionalUserProperties(this.appId, this.origin, this.callback);
  }

  @Override
  public final void onError() {
    this.callback.receive(null);
  }
}
