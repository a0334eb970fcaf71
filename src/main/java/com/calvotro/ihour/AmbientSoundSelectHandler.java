package com.calvotro.ihour;

import kotlin.Unit;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotro.ihour.models.AmbientSound;

public final class AmbientSoundSelectHandler {
    public final RecyclerView recyclerView;
    public final AmbientSoundFragment fragment;

    public AmbientSoundSelectHandler(RecyclerView recyclerView, AmbientSoundFragment fragment) {
        this.recyclerView = recyclerView;
        this.fragment = fragment;
    }

    /**
     * obj is cast to AmbientSound, so it must be one or null. Both Boolean flags are unboxed, so a
     * null flag throws NullPointerException. The selected flag is checked first: with
     * selected=true and needsUpgrade=true, only the selection branch runs.
     */
    public final Unit onSoundSelected(Object obj, Integer num, Boolean bool, Boolean bool2) {
        AmbientSound ambientSound = (AmbientSound) obj;
        boolean selected = bool.booleanValue();
        boolean needsUpgrade = bool2.booleanValue();
        RecyclerView recyclerView = this.recyclerView;
        AmbientSoundFragment ambientSoundFragment = this.fragment;
        if (selected) {
            Context context = recyclerView.getContext();
            // A null sound stores a null name both in the static field and under the preference
            // key.
            String musicName = ambientSound == null ? null : ambientSound.getMusicName();
            AppPreferences.selectedAmbientSoundName = musicName;
            // The static field is set before the asynchronous apply(), so code in the same process
            // sees the new name right away.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREFERENCE_SELECTED_AMBIENT_SOUND_NAME", musicName).apply();
            ambientSoundFragment.selectedSound = ambientSound;
        } else if (needsUpgrade) {
            // The fragment is marked pending while the popup shows. requireActivity throws if the
            // fragment is detached.
            ambientSoundFragment.setPending(true);
            FragmentActivity activity = ambientSoundFragment.requireActivity();
            PopupWindow popupWindow = UpgradePopupHelper.INSTANCE.showUpgradeWindow(activity, recyclerView);
            if (popupWindow != null) {
                // Closing the popup frees the sheet again and redraws the rows, whose pro locks may have
                // changed.
                popupWindow.setOnDismissListener(() -> {
                    ambientSoundFragment.setPending(false);
                    recyclerView.getAdapter().notifyDataSetChanged();
                });
            }
        } else {
            // This branch runs when the row is neither selectable nor upgradeable. The dialog gets
            // null as its third argument and a UnitCallback built with 0.
            FragmentActivity activity2 = ambientSoundFragment.requireActivity();
            InfoDialog.Type type = InfoDialog.Type.COPYRIGHT;
            UnitCallback callback = new UnitCallback(0);
            new InfoDialog(activity2, type, null, callback).show();
        }
        return Unit.INSTANCE;
    }
}
