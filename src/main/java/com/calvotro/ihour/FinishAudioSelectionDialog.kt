/*
 * Bottom sheet that lists the finish sounds and lets the user choose one, together with a
 * vibration setting. While the sheet is open, the adapter's callback only updates selectedSound
 * and vibrate. saveSelection writes them through the view model and reports them to a listener.
 * setupViews must run first, because saveSelection reads the state it initializes.
 */
package com.calvotro.ihour

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvotro.ihour.models.FinishAudio
import com.calvotro.ihour.models.FinishAudioModel

class FinishAudioSelectionDialog(
    // Optional: the system re-creates the sheet by its class, which needs a constructor without
    // arguments; the settings sheet that shows it then listens.
    private val listener: SelectionListener? = null
) : BaseSheetFragment() {
    private val viewModel: FocusSessionActions by viewModels()
    lateinit var binding: ListSheetBinding
    @JvmField internal var selectedSound: FinishAudio? = null
    lateinit var soundList: FinishAudioModel
    @JvmField internal var vibrate: Boolean = false
    override val isConfirmRequired: Boolean
        get() = false

    override fun getTitle(): CharSequence {
        return getString(R.string.finish_audio_title)
    }

    override fun getSubtitle(): CharSequence {
        return getString(R.string.finish_audio_subtitle)
    }

    override fun setupViews() {
        binding = ListSheetBinding.inflate(layoutInflater)
        getContentContainer().addView(binding.root)
        // load the list of finish sounds
        soundList = FocusStatisticsHelper.getFinishAudioModel(requireContext())
        // get selected sound name
        val selectedSoundName = AppPreferences.selectedFinishAudioName
        // The initial selection comes from the sound name stored in AppPreferences.
        selectedSound = FocusStatisticsHelper.getFinishAudioModel(requireContext()).getSoundByName(selectedSoundName)
        vibrate = AppPreferences.finishAudioVibrate
        // setup rv
        binding.recyclerView.itemAnimator?.changeDuration = 0
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = AudioListAdapter(
                requireContext(),
                soundList,
                selectedSoundName,
                vibrate,
                object : OnAudioSelectedListener {
                    override fun onAudioSelected(audio: FinishAudio?, isVibrate: Boolean) {
                        selectedSound = audio
                        vibrate = isVibrate
                    }
                }
            )
            // Views of type 1 are never kept in the recycled pool, so each is inflated fresh.
            recycledViewPool.setMaxRecycledViews(1, 0)
        }
    }

    override fun saveSelection() {
        // if no selected sound, save null.
        viewModel.setFinishAudioName(if (selectedSound != null) selectedSound!!.name else null)
        viewModel.setFinishAudioVibration(vibrate)
        // Without a constructor listener, the parent fragment's callback is used. This throws if
        // the sheet is not hosted by a FinishAudioSettingsFragment.
        val listener = listener ?: (parentFragment as FinishAudioSettingsFragment).callback
        val soundName = if (selectedSound != null) selectedSound!!.name else null
        val vb = vibrate
        listener.onSelected(soundName, vb)
    }

    interface SelectionListener {
        fun onSelected(name: String?, vibrate: Boolean)
    }
}
