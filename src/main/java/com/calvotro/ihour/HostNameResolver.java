/*
 * Refreshes a HostNameCache by storing the local host's canonical name and a new expiry of now
 * plus ttlMillis.
 */
package com.calvotro.ihour;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;

public final class HostNameResolver implements Callable {
    public final HostNameCache owner;

    public HostNameResolver(HostNameCache cache) {
        this.owner = cache;
    }

    @Override
    public final Object call() throws UnknownHostException {
        HostNameCache owner = this.owner;
        owner.getClass();
        try {
            owner.lock.getClass();
            owner.canonicalHost = InetAddress.getLocalHost().getCanonicalHostName();
            owner.expiryMillis = System.currentTimeMillis() + owner.ttlMillis;
        } finally {
            // The flag is reset even when the lookup throws, and the UnknownHostException still
            // reaches the caller.
            owner.resolving.set(false);
        }
        return null;
    }
}
