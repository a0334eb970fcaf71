/*
 * Runs when its dialog button is pressed. It cancels the edited entry's reminders and alarm, marks
 * the entry paused and saves it through EntryDeleter with true, and deletes the entry's timer
 * record if there is one. It then posts MessageRefresh on EventBus.
 */
package com.calvotro.ihour;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.DialogInterface;

import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmTimerData;

import io.realm.RealmQuery;

public final class DeleteEntryListener implements DialogInterface.OnClickListener {

    public final EntryAdapter adapter;
    public final DataDisplayModel model;

    public DeleteEntryListener(EntryAdapter adapter, DataDisplayModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Opens its own Realm instance, which is closed after the commit below.
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        RealmQuery delQuery = realm.where(RealmEntry.class);
        // Both lookups use the id of the adapter's entry, while the alarm below is cancelled by
        // the model's request id.
        delQuery.equalTo("id", adapter.entry.getId());
        RealmEntry delModel = (RealmEntry) delQuery.findFirst();
        RealmQuery timerQuery = realm.where(RealmTimerData.class);
        timerQuery.equalTo("id", adapter.entry.getId());
        RealmTimerData timerCache = (RealmTimerData) timerQuery.findFirst();
        // Reminders and the alarm are cancelled before the write, outside the transaction.
        AlarmScheduler.cancelReminds(adapter.context, delModel);
        Context context = adapter.context;
        AlarmScheduler.cancelAlarm(model.getRequestId(), context);
        // The paused flag, the save and the timer deletion all commit together in one transaction.
        realm.beginTransaction();
        delModel.setPaused(true);
        EntryDeleter.saveEntryState(adapter.context, realm, delModel, true);
        // An entry with no running timer has no record to delete.
        if (timerCache != null) {
            timerCache.deleteFromRealm();
        }
        realm.commitTransaction();
        realm.close();
        // Posted after commit and close, so any subscriber that reloads sees the written state.
        EventBus.getDefault().post(new MessageRefresh());
        dialog.dismiss();
    }
}
