package com.calvotro.ihour;

import android.content.Context;

import com.calvotro.ihour.models.RealmEntry;

/** Resumes one paused entry (no sub-entries, parent not paused) inside a realm transaction. */
public final class ResumeEntryTransaction implements io.realm.Realm.Transaction {
    public final Context context;
    public final RealmEntry entry;

    public ResumeEntryTransaction(Context context, RealmEntry entry) {
        this.context = context;
        this.entry = entry;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        EntryActionListener.setPaused(context, realm, entry.getId(), false);
    }
}
