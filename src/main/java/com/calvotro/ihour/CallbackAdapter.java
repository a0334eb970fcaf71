/*
 * Consumer that serves two callbacks, chosen by type. Type 0 passes a Configuration to
 * FragmentActivity.f for the target activity. Any other type reads a ModeChangeInfo and forwards
 * its isInMode to the target FragmentManager.
 */
package com.calvotro.ihour;

import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class CallbackAdapter implements Consumer {
    public final int type;
    public final Object target;

    public CallbackAdapter(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                FragmentActivity.f((FragmentActivity) this.target, (Configuration) obj);
                break;
            default:
                ModeChangeInfo info = (ModeChangeInfo) obj;
                FragmentManager manager = (FragmentManager) this.target;
                // The mode change is forwarded only while M() on the manager returns true;
                // otherwise the event is dropped.
                if (manager.M()) {
                    manager.s(info.isInMode, false);
                }
                break;
        }
    }
}
