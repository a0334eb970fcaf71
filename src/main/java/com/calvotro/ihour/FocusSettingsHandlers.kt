package com.calvotro.ihour

import android.annotation.SuppressLint
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton

/**
 * The settings sheet's "focus ready" switch: keeps the screen on during a session when checked
 * (the setting FocusSessionActions.isReady reads), stored at once.
 */
class FocusReadyCheckHandler(val kind: Int, val fragment: FinishAudioSettingsFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val context = FocusManager.getApplication()
        if (!AppPreferences.loaded) {
            AppPreferences.loadPreferences(context)
        }
        AppPreferences.screenAlwaysOn = isChecked
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("PREFERENCE_FOCUS_SCREEN_ALWAYS_ON", isChecked).apply()
        fragment.listener.onToggled()
    }
}

/**
 * The settings sheet's finish sound switch: off clears the finish sound, on picks the default sound
 * when none is chosen; the sound row is then redrawn.
 */
class FinishSoundCheckHandler(val fragment: FinishAudioSettingsFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (!isChecked) {
            fragment.viewModel.setFinishAudioName(null)
        } else if (AppPreferences.selectedFinishAudioName == null) {
            val audios = FocusStatisticsHelper.getFinishAudioModel(fragment.requireContext())
            fragment.viewModel.setFinishAudioName(audios.defaultName)
        }
        fragment.updateSoundUi()
    }
}

/** Dims a settings row while it is pressed; the touch still goes on to the row's click. */
class TouchHighlightListener(val row: View) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> row.alpha = 0.5f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> row.alpha = 1f
        }
        return false
    }
}
