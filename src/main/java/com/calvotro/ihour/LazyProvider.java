/*
 * Computes a value once, on the first get, through the supplied factory, and returns that same
 * value on every later call.
 */
package com.calvotro.ihour;

/** A lazy provider. */
public final class LazyProvider<T> implements Supplier2<T> {
  public static final Object UNINITIALIZED = new Object();

  public volatile Supplier2<T> provider;
  /**
   * The UNINITIALIZED sentinel lets a null result from the factory be cached too.
   */
  public volatile Object instance = UNINITIALIZED;

  public LazyProvider(Supplier2<T> factory) {
    provider = factory;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final T get() {
    Object temp = instance;

    if (temp == UNINITIALIZED) {
      synchronized (this) {
        temp = instance;

        if (temp == UNINITIALIZED) {
          temp = provider.get();
          instance = temp;
          // The factory is dropped after its single use.
          provider = null;
        }
      }
    }

    return (T) temp;
  }
}
