/*
 * Stores the chosen finish audio name and vibration flag in the fragment's view model, then
 * refreshes the fragment's sound UI.
 */
package com.calvotro.ihour

class FinishAudioListener(
        val owner: FinishAudioSettingsFragment
) : FinishAudioSelectionDialog.SelectionListener {

    override fun onSelected(name: String?, vibrate: Boolean) {
        val fragment = owner
        fragment.viewModel.setFinishAudioName(name)
        fragment.viewModel.setFinishAudioVibration(vibrate)
        fragment.updateSoundUi()
    }
}
