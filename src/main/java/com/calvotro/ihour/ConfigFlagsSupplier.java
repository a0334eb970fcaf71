/*
 * Singleton ValueSupplier wrapping a ConfigFlagsImpl, created at construction, in an
 * InstanceSupplier; get reads the holder's instance field and casts it to ConfigFlags.
 */
package com.calvotro.ihour;

public final class ConfigFlagsSupplier implements ValueSupplier {
    public static final ConfigFlagsSupplier INSTANCE = new ConfigFlagsSupplier();
    public final ValueSuppliers.InstanceSupplier holder;

    public ConfigFlagsSupplier() {
        ConfigFlagsImpl flags = new ConfigFlagsImpl();
        holder = new ValueSuppliers.InstanceSupplier<>(flags);
    }

    @Override
    public final Object get() {
        return (ConfigFlags) holder.instance;
    }
}
