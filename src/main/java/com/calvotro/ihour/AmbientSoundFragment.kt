package com.calvotro.ihour

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotro.ihour.models.AmbientSound

/**
 * The focus page's ambient sound sheet: "no sound" and every sound of the white-noise config, the
 * current one checked. Pro sounds open the upgrade window for a user without pro; a long press
 * shows the sounds' copyright note. The choice is applied when the sheet closes.
 */
class AmbientSoundFragment : BaseSheetFragment() {

    /** The sound picked in this sheet; null for no sound. */
    @JvmField var selectedSound: AmbientSound? = null

    override val isConfirmRequired: Boolean
        get() = false

    override fun getTitle(): CharSequence = getString(R.string.ambient_sound_title)

    override fun setupViews() {
        selectedSound = FocusManager.musicState.ambientSound
        val sounds = FocusStatisticsHelper.getWhiteNoiseModel(requireContext()).getSoundList()
        val recyclerView = RecyclerView(requireContext())
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val handler = AmbientSoundSelectHandler(recyclerView, this)
        recyclerView.adapter = SoundAdapter(sounds, handler)
        getContentContainer().addView(recyclerView)
    }

    /** Makes the picked sound the session's: it plays at once during focus, else it is loaded. */
    override fun saveSelection() {
        val sound = selectedSound
        if (sound == null) {
            AmbientPlayer.stop(true)
            FocusManager.musicState.ambientSound = null
        } else if (FocusManager.focusState.isFocusing) {
            FocusManager.playAmbientSound(sound, true)
        } else {
            FocusManager.musicState.ambientSound = sound
            FocusManager.initPlayer()
        }
        FocusManager.notifyStateChanged()
    }

    /** Row 0 is "no sound", row i the (i - 1)th sound. */
    inner class SoundAdapter(val sounds: List<AmbientSound>, val handler: AmbientSoundSelectHandler) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = sounds.size + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = layoutInflater.inflate(R.layout.ambient_sound_item, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as CheckedTextView
            val sound = if (position == 0) null else sounds[position - 1]
            val locked = sound != null && sound.pro && !PremiumHolder.isPremium(requireContext())
            row.text = when {
                sound == null -> getString(R.string.ambient_sound_none)
                locked -> sound.title.string(requireContext()) + " " + getString(R.string.ambient_sound_pro)
                else -> sound.title.string(requireContext())
            }
            row.isChecked = sound?.musicName == selectedSound?.musicName
            row.setOnClickListener { _: View ->
                handler.onSoundSelected(sound, position, !locked, locked)
                notifyDataSetChanged()
            }
            row.setOnLongClickListener { _: View ->
                if (sound != null) handler.onSoundSelected(sound, position, false, false)
                true
            }
        }
    }
}
