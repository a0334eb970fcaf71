/*
 * Opens the default realm and clears the paused flag on the entry and on each listed sub-entry in
 * one transaction. It closes the realm, then posts the refresh and dismisses the dialog.
 */
package com.calvotro.ihour;

import android.content.Context;
import android.content.DialogInterface;

import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.models.RealmEntry;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * "OK" in the entry details' resume dialog: resumes the entry and the listed sub-entries, then
 * posts MessageRefresh.
 */
public final class ResumeEntriesListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final RealmEntry entry;
    /**
     * An empty list resumes only the entry itself.
     */
    public final List<String> subEntryIds;

    public ResumeEntriesListener(Context context, RealmEntry entry, List<String> subEntryIds) {
        this.context = context;
        this.entry = entry;
        this.subEntryIds = subEntryIds;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // A single transaction makes all the resumes commit together.
        try {
            realm.beginTransaction();
            EntryActionListener.setPaused(context, realm, entry.getId(), false);
            for (String id : subEntryIds) {
                EntryActionListener.setPaused(context, realm, id, false);
            }
            realm.commitTransaction();
        } finally {
            // The realm closes even if setPaused throws; the exception then propagates, so no
            // refresh is posted.
            realm.close();
        }
        // Posted only after the commit, so refreshed views read the resumed state.
        EventBus.getDefault().post(new MessageRefresh());
        dialog.dismiss();
    }
}
