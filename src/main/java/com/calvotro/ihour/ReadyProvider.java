package com.calvotro.ihour;

/**
 * A {@link Provider} of the {@link ReadyState} held by a {@link Memoizer.Cache}.
 */
public final class ReadyProvider implements Provider {

    public static final ReadyProvider INSTANCE = new ReadyProvider();

    /**
     * Holds the result created by {@link ReadyStateFactory}.
     */
    public final Memoizer.Cache holder;

    public ReadyProvider() {
        ReadyStateFactory factory = new ReadyStateFactory();
        this.holder = new Memoizer.Cache<>(factory);
    }

    /**
     * Reads the shared instance's state.
     *
     * @return always {@code true}
     */
    public static boolean warmUp() {
        // Calling this forces class loading, which builds INSTANCE and its cache before other use.
        // The result is always true.
        INSTANCE.get();
        return true;
    }

    @Override
    public final Object get() {
        // Returns the cache's current value; the cast throws if it holds another type.
        return (ReadyState) holder.value;
    }
}
