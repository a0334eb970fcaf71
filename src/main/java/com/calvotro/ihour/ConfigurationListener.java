/*
 * Takes each Configuration passed to accept and hands it, with false, to the held
 * FragmentManager's i method, but only while that manager's M() returns true.
 */
package com.calvotro.ihour;

import android.content.res.Configuration;

import androidx.fragment.app.FragmentManager;

public final class ConfigurationListener implements Consumer {
    public final FragmentManager fragmentManager;

    @Override // com.calvotro.ihour.Consumer
    public final void accept(Object obj) {
        Configuration configuration = (Configuration) obj;
        FragmentManager manager = fragmentManager;
        if (manager.M()) {
            manager.i(false, configuration);
        }
    }

    public ConfigurationListener(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
