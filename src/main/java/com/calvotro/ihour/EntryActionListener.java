package com.calvotro.ihour;

import android.content.Context;
import android.content.DialogInterface;

import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmTimerData;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * "Pause" in the entry details' pause dialog: pauses the entry and the listed sub-entries, then
 * posts MessageRefresh.
 */
public final class EntryActionListener implements DialogInterface.OnClickListener {
    public final List<String> subEntryIds;
    public final Context context;
    public final RealmEntry entry;

    public EntryActionListener(List<String> subEntryIds, Context context, RealmEntry entry) {
        this.subEntryIds = subEntryIds;
        this.context = context;
        this.entry = entry;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            setPaused(context, realm, entry.getId(), true);
            for (String id : subEntryIds) {
                setPaused(context, realm, id, true);
            }
            realm.commitTransaction();
        } finally {
            realm.close();
        }
        EventBus.getDefault().post(new MessageRefresh());
        dialog.dismiss();
    }

    /**
     * Pauses or resumes the stored entry with this id, inside the caller's transaction: pausing
     * cancels its reminders and drops its running timer, resuming schedules its reminders again.
     * An id with no stored entry is skipped.
     */
    static void setPaused(Context context, io.realm.Realm realm, String id, boolean paused) {
        RealmEntry stored = RealmEntry.getModelById(realm, id);
        if (stored == null) return;
        stored.setPaused(paused);
        EntryDeleter.saveEntryState(context, realm, stored, true);
        if (paused) {
            AlarmScheduler.cancelReminds(context, stored);
            RealmTimerData timer = RealmTimerData.getModelById(realm, id);
            if (timer != null) timer.deleteFromRealm();
        } else {
            AlarmScheduler.schedule(context, stored);
        }
    }
}
