/*
 * Dialog click handler that stores the offered update's version number in private shared
 * preferences under an ignore-version key.
 */
package com.calvotro.ihour;

import android.content.Context;
import android.content.DialogInterface;

import com.calvotro.clover_app.models.UpdateInfoModel;
import com.calvotro.ihour.ui.activity.MainActivity;

public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final UpdateInfoModel updateInfo;

    public UpdateDialogClickListener(UpdateInfoModel updateInfoModel, MainActivity mainActivity) {
        this.activity = mainActivity;
        this.updateInfo = updateInfoModel;
    }

    /** Ignores this update: its version is stored, so the dialog is not offered again for it. */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is never read, so any button this listener is set on records the
        // version.
        int version = this.updateInfo.getVersion();
        Context context = this.activity;
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the click does not block on I/O.
        context.getApplicationContext().getSharedPreferences("PREFERENCE_Name_ALERT_DEFAULE", Context.MODE_PRIVATE).edit().putInt("PREFERENCE_IGNORE_VERSION", version).apply();
    }
}
