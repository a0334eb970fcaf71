package com.calvotro.ihour;

/**
 * Receives Integer values and acts only on 80, and only when the manager's M() check also passes.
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
        // 80 is ComponentCallbacks2.TRIM_MEMORY_COMPLETE
        if (this.fragmentManager.M() && num.intValue() == 80) {
            this.fragmentManager.m(false);
        }
    }
}
