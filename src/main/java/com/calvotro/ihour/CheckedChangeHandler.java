/*
 * Routes checked-state changes from compound buttons to one of three owners, chosen by the kind
 * fixed at construction. Kind 0 reports the switch state and the selected audio to an audio list's
 * listener. Kind 1 stores the show-today-icon setting and posts a MessageTodayIconVisible event.
 * Any other kind stores the disable-phone setting and redraws every focus widget. The owner is
 * cast to the type its kind expects, so pairing a kind with the wrong owner throws
 * ClassCastException when the button toggles.
 */
package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import android.app.Application;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.calvotro.ihour.models.FinishAudio;
import com.calvotro.ihour.models.FinishAudioModel;
import com.calvotro.ihour.models.message.MessageTodayIconVisible;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public CheckedChangeHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Object obj = owner;
        switch (kind) {
            case 0: {
                AudioListAdapter audioAdapter = (AudioListAdapter) obj;
                Intrinsics.checkNotNullParameter(audioAdapter, "this$0");
                audioAdapter.switchChecked = isChecked;
                FinishAudioModel audios = audioAdapter.audios;
                // Positions 0 and size()+1 give no audio, and the others are shifted down by one:
                // with 3 audios, position 2 gives audios.get(1) and position 4 gives null.
                FinishAudio audio = audioAdapter.selectedPosition == 0 || audioAdapter.selectedPosition == audios.size() + 1 ? null : audios.get(audioAdapter.selectedPosition - 1);
                Boolean bool = audioAdapter.switchChecked;
                audioAdapter.listener.onAudioSelected(audio, bool);
                return;
            }
            case 1: {
                SettingListAdapter settingAdapter = (SettingListAdapter) obj;
                Intrinsics.checkNotNullParameter(settingAdapter, "this$0");
                // The static field and the stored preference are both updated, so current readers
                // and later launches see the same value.
                AppPreferences.todayShowIcon = isChecked;
                PreferenceManager.getDefaultSharedPreferences(settingAdapter.activity).edit()
                        .putBoolean("PREFERENCE_TODAY_SHOW_ICON", isChecked).apply();
                EventBus.getDefault().post(new MessageTodayIconVisible());
                return;
            }
            default: {
                FinishAudioSettingsFragment fragment = (FinishAudioSettingsFragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel();
                Application application = FocusManager.getApplication();
                AppPreferences.disablePhone = isChecked;
                PreferenceManager.getDefaultSharedPreferences(application).edit()
                        .putBoolean("PREFERENCE_FOCUS_DISABLE_PHONE", isChecked).apply();
                FocusWidgetProvider.WidgetRenderer.updateAllWidgets(FocusManager.getApplication());
                return;
            }
        }
    }
}
