package com.calvotro.ihour;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.calvotro.ihour.models.RealmRemind;

/**
 * The switch icon of a reminder row: turning a reminder off asks whether to delete it, and
 * RemindDeleteListener removes the row and the reminder when confirmed.
 */
public final class RemindToggleListener implements View.OnClickListener {
    public final EntryAdapter adapter;
    public final View remindView;
    public final RealmRemind remind;

    public RemindToggleListener(EntryAdapter adapter, View remindView, RealmRemind remind) {
        this.adapter = adapter;
        this.remindView = remindView;
        this.remind = remind;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(adapter.context)
                .setMessage(R.string.remind_delete_hint)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new RemindDeleteListener(adapter, remindView, remind))
                .show();
    }
}
