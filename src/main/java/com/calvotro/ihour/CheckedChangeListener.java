/*
 * Handles checked-state changes for two owners picked by kind. Kind 0 passes the event on to the
 * listener a Chip holds in its x field. Any other kind stores the report-debug setting for a
 * SettingListAdapter, both in AppPreferences and in the default shared preferences.
 */
package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0:
                Chip chip = (Chip) owner;
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.x;
                // With no listener set on the chip, the change is dropped without error.
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
            default:
                SettingListAdapter adapter = (SettingListAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // The in-memory flag changes at once, while apply() writes the preference to disk
                // asynchronously.
                AppPreferences.reportDebug = isChecked;
                PreferenceManager.getDefaultSharedPreferences(adapter.activity).edit()
                        .putBoolean("PREFERENCE_IS_REPORT_DEBUG", isChecked).apply();
                return;
        }
    }

    public CheckedChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
