/*
 * Interface for a connection that has an address and a state; onStateChanged takes no arguments,
 * so a listener has to call getState to learn the new state.
 */
package com.calvotro.ihour;

public interface ConnectionSource {

    enum ConnectionState {
        UNKNOWN,
        CONNECTED,
        DISCONNECTED,
        NO_PERMISSION
    }

    interface ConnectionListener {
        void onStateChanged();
    }

    void addListener(ConnectionListener connectionListener);

    String getAddress();

    ConnectionState getState();

    boolean removeListener(ConnectionListener connectionListener);
}
