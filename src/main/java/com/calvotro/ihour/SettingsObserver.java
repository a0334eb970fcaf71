/*
 * Sets the owning cache's invalidated flag on every reported content change, whatever selfChange
 * says.
 */
package com.calvotro.ihour;

import android.database.ContentObserver;

 public final class SettingsObserver extends ContentObserver {
    public final SettingsCache owner;

    public SettingsObserver(SettingsCache cache) {
      super(null);
      this.owner = cache;
    }

    @Override // ContentObserver
    public final void onChange(boolean selfChange) {
      this.owner.invalidated.set(true);
    }
  }
