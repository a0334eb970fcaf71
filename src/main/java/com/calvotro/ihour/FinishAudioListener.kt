package com.calvotro.ihour

class FinishAudioListener(
        val owner: FinishAudioSettingsFragment
) : FinishAudioSelectionDialog.SelectionListener {

    /**
     * Saves both values before updateSoundUi, so the refreshed UI shows the new selection.
     */
    override fun onSelected(selectedName: String, vibrate: Boolean) {
        val fragment = owner
        fragment.getViewModel().setFinishAudioName(selectedName)
        fragment.getViewModel().setFinishAudioVibration(vibrate)
        fragment.updateSoundUi()
    }
}
