/*
 * Describes a telemetry API by a fixed name and a client builder, and declares the marker types
 * and the Client contract that the builder and key refer to. The constructor always sets apiName
 * to the same constant and stores the given builder. Client covers the connection lifecycle
 * (connect, isConnecting, isConnected, disconnect), capability and version queries, and access to
 * the remote service through accessors.
 */
package com.calvotro.ihour;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class ClientTelemetryApi<O> {
    public final TelemetryClientBuilder clientBuilder;
    public final String apiName;

    public ClientTelemetryApi(TelemetryClientBuilder clientBuilder, ClientKey clientKey) {
        this.apiName = "ClientTelemetry.API";
        this.clientBuilder = clientBuilder;
    }

    /**
     * Ties a builder to a Client type, so clients built through it support the full connection
     * contract.
     */
    public static abstract class AnalyticsApiClientBuilder<T extends Client, O> extends AbstractApiBuilder<T, O> {
    }

    public interface ClientBase {
    }

    public static class ClientKeyBase<C extends ClientBase> {
    }

    public static abstract class AbstractApiBuilder<T extends ClientBase, O> {
    }

    public static final class ClientKey<C extends Client> extends ClientKeyBase<C> {
    }

    public interface Client extends ClientBase {
        public boolean isConnected();

        public Set<Scope> getScopes();

        public void connect(String token);

        public boolean isConnecting();

        public void disconnect();

        public int getMinApkVersion();

        public boolean requiresSignIn();

        public boolean requiresAccount();

        /**
         * Availability is reported asynchronously through the supplied connection callbacks, not
         * as a return value.
         */
        public void checkAvailability(ServiceClientBase.ConnectionCallbacks callback);

        public ApiFeature[] getAvailableFeatures();

        public String getEndpointPackageName();

        public String getConnectionInfo();

        public void getRemoteService(RemoteServiceAccessor accessor);

        void getServiceFromBinder(BinderAccessor portService, Set<Scope> scopes);
    }
}
