/*
 * Removes one reminder row from its parent with an animated transition, drops that reminder from
 * the adapter entry's list, and then closes the dialog.
 */
package com.calvotro.ihour;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.calvotro.ihour.models.RealmRemind;

public final class RemindDeleteListener implements DialogInterface.OnClickListener {

    public final EntryAdapter adapter;
    public final View remindView;
    public final RealmRemind remind;

    public RemindDeleteListener(EntryAdapter adapter, View remindView, RealmRemind remind) {
        this.adapter = adapter;
        this.remindView = remindView;
        this.remind = remind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A missing or already detached row is left alone; the method returns before dismiss, so
        // the dialog stays open.
        if (remindView == null || remindView.getParent() == null)
            return;
        // The transition must begin before the removal for the change to be animated.
        android.transition.TransitionManager.beginDelayedTransition((ViewGroup) remindView.getParent(), null);
        if (remindView.getParent() != null) {
            ((ViewGroup) remindView.getParent()).removeView(remindView);
        }
        // Removes the same reminder object the row was built from.
        adapter.entry.getReminds().remove(remind);
        dialog.dismiss();
    }
}
