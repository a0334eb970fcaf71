/*
 * Deprecated interface extending LifecycleSource whose only member returns an
 * androidx.lifecycle.l.
 */
package com.calvotro.ihour;

@Deprecated
public interface LifecycleHost extends LifecycleSource {
  androidx.lifecycle.l getLifecycle();
}
