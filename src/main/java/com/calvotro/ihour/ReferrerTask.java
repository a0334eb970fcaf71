/*
 * Captures a referrer request's name, key and value so it can run later as a Callable. When run,
 * it returns whatever the measurement service's fetchReferrer gives for them.
 */
package com.calvotro.ihour;

import java.util.concurrent.Callable;

public final class ReferrerTask implements Callable {
    public final String name;
    public final String key;
    public final String value;
    public final ReferrerOwner owner;

    public ReferrerTask(ReferrerOwner owner, String name, String key, String value) {
        this.name = name;
        this.key = key;
        this.value = value;
        this.owner = owner;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ReferrerOwner referrerOwner = owner;
        // The measurement must be initialized before its service is read and checked for null.
        referrerOwner.measurement.requireInitialized();
        ReferrerService service = referrerOwner.measurement.service;
        FeatureParent.checkNotNull(service);
        String value = this.value;
        return service.fetchReferrer(name, key, value);
    }
}
