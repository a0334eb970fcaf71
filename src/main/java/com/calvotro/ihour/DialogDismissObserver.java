package com.calvotro.ihour;

import android.content.ComponentCallbacks2;

/**
 * Receives Integer values and acts only on TRIM_MEMORY_COMPLETE, and only when the manager's M()
 * check also passes.
 * A null value throws on unboxing.
 */
public final class DialogDismissObserver implements ValueReceiver {
    public final androidx.fragment.app.k fragmentManager;

    public DialogDismissObserver(androidx.fragment.app.k manager) {
        this.fragmentManager = manager;
    }

    @Override
    public final void receive(Object obj) {
        Integer num = (Integer) obj;
        if (this.fragmentManager.M() && num.intValue() == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            this.fragmentManager.m(false);
        }
    }
}
