/*
 * Singleton ValueSupplier wrapping a FeatureFlagsImpl, created at construction, in an
 * InstanceSupplier; get reads the holder's instance field and casts it to FeatureFlags.
 */
package com.calvotro.ihour;

public final class FeatureFlagsSupplier implements ValueSupplier {
    public static final FeatureFlagsSupplier INSTANCE = new FeatureFlagsSupplier();
    public final ValueSuppliers.InstanceSupplier holder;

    public FeatureFlagsSupplier() {
        FeatureFlagsImpl flags = new FeatureFlagsImpl();
        holder = new ValueSuppliers.InstanceSupplier<>(flags);
    }

    @Override
    public final Object get() {
        return (FeatureFlags) holder.instance;
    }
}
