/*
 * Consumer that takes a ModeChangedInfo and, only when the wrapped manager's M() returns true,
 * calls its n with the info's active flag and false.
 */
package com.calvotro.ihour;

public final class ResultForwarder implements Consumer {
    public final androidx.fragment.app.k fragmentManager;

    public ResultForwarder(androidx.fragment.app.k fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void accept(Object obj) {
        ModeChangedInfo info = (ModeChangedInfo) obj;
        androidx.fragment.app.k manager = this.fragmentManager;
        if (manager.M()) {
            manager.n(info.active, false);
        }
    }
}
