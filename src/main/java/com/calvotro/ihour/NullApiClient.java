/*
 * Fulfils the GmsApi.Client and ServiceConnection contracts with fixed results. The queries return
 * neutral values: no features, null connection info, empty scopes, version 0, not connecting, and
 * no account required. Both service callbacks, checkAvailability, connect, disconnect,
 * isConnected, requiresSignIn and getEndpointPackageName end in throw null, which raises
 * NullPointerException.
 */
package com.calvotro.ihour;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public final class NullApiClient implements GmsApi.Client, ServiceConnection {
  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder) { throw null; }

  @Override
  public final void onServiceDisconnected(ComponentName name) { throw null; }

  /**
   * The Thread.currentThread() result is discarded, so the call still ends in the
   * NullPointerException.
   */
  @Override
  public final void checkAvailability(GmsClientSupport.AvailabilityCallback callback) {
    Thread.currentThread();
    throw null;
  }

  @Override
  public final void connect(String reason) {
    Thread.currentThread();
    throw null;
  }

  @Override
  public final void disconnect() { throw null; }

  @Override
  public final ApiFeature[] getAvailableFeatures() { return new ApiFeature[0]; }

  @Override
  public final String getConnectionInfo() { return null; }

  /**
   * Passes null to ArgumentChecks.requireNonNull; if that returns normally, throw null follows.
   */
  @Override
  public final String getEndpointPackageName() { ArgumentChecks.requireNonNull(null); throw null; }

  /**
   * Takes no action with the accessor; getServiceFromBinder below likewise ignores its arguments.
   */
  @Override
  public final void getRemoteService(AccountAccessor accessor) {}

  @Override
  public final Set<Scope> getScopes() { return Collections.emptySet(); }

  @Override
  public final int getMinApkVersion() { return 0; }

  @Override
  public final boolean isConnected() { Thread.currentThread(); throw null; }

  @Override
  public final boolean isConnecting() { return false; }

  @Override
  public final void getServiceFromBinder(ServiceBinder binder, Set<Scope> scopes) {}

  @Override
  public final boolean requiresAccount() { return false; }

  @Override
  public final boolean requiresSignIn() { Thread.currentThread(); throw null; }
}
