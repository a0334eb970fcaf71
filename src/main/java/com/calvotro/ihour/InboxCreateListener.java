package com.calvotro.ihour;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.calvotro.clover_cloud.models.CSInboxEntity;

import java.io.Serializable;

/** What the inbox page does with a tapped message: shows it and marks it read on the server. */
public class InboxCreateListener implements Serializable {

    private final transient Context context;

    public InboxCreateListener(Context context) {
        this.context = context;
    }

    /** Shows entry's title and text; an unread entry is marked read. */
    public void onEntryClick(CSInboxEntity.Entry entry) {
        new AlertDialog.Builder(context)
                .setTitle(entry.title)
                .setMessage(entry.content)
                .setPositiveButton(R.string.confirm, null)
                .show();
        if (!entry.read && entry.id != null) {
            entry.read = true;
            CloudSyncManager.markInboxRead(context, entry.id);
        }
    }
}
