package com.calvotro.ihour;

import android.view.View;
import android.widget.PopupWindow;

import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.ui.activity.MoodActivity;
import com.calvotro.ihour.ui.activity.RecordActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The buttons of a record's action popup, told apart by view id: delete removes the record,
 * edit opens its mood in edit mode, cancel only closes the popup. The popup closes in every case.
 */
public final class RecordActionListener implements View.OnClickListener {
    public final RecordActivity activity;
    public final io.realm.Realm realm;
    public final String recordId;
    public final PopupWindow popup;
    public final String title;
    public final String iconUri;
    public final int minutes;

    public RecordActionListener(RecordActivity activity, io.realm.Realm realm, String recordId, PopupWindow popup,
                                String title, String iconUri, int minutes) {
        this.activity = activity;
        this.realm = realm;
        this.recordId = recordId;
        this.popup = popup;
        this.title = title;
        this.iconUri = iconUri;
        this.minutes = minutes;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        int id = v.getId();
        if (id == R.id.text_delete) {
            EntryDeleter.deleteModelById(activity, realm, recordId, RealmRecord.class);
            EventBus.getDefault().post(new MessageRefresh());
        } else if (id == R.id.text_edit) {
            MoodActivity.MoodLauncher.start(activity, title, iconUri, recordId, minutes, true);
        }
    }
}
