/*
 * Saves and restores the chosen ambient sound and its playback status in a private
 * SharedPreferences file. backup stores the sound's music name, the status enum name and a
 * timestamp. restore reads them back and resolves the name through a WhiteNoiseModel. That model
 * is parsed once from an asset JSON and then cached on AppApplication. With nothing stored,
 * restore yields a null sound and STOP.
 */
package com.calvotro.ihour.models

import android.content.Context
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.ui.application.AppApplication
import com.google.gson.Gson

class FocusMusicStateData @JvmOverloads constructor(
        var ambientSound: AmbientSound? = null,
        var musicStatus: MusicStatus = MusicStatus.STOP
) {
    companion object {

        /**
         * Written by backup but never read by restore.
         */
        private val VALUE_TIMESTAMP = "VALUE_TIMESTAMP"
        private val VALUE_AMBIENT_SOUND_NAME = "AMBIENT_SOUND_NAME"
        private val VALUE_AMBIENT_SOUND_STATUS = "AMBIENT_SOUND_STATUS"

        fun restore(context: Context): FocusMusicStateData {
            val pref            = context.applicationContext.getSharedPreferences("PREFERENCE_NAME_FOCUS", Context.MODE_PRIVATE)
            val voiceName       = pref.getString(VALUE_AMBIENT_SOUND_NAME, null)
            // Only the first restore parses the asset; later calls reuse the cached model.
            if (AppApplication.whiteNoiseModel == null) {
                AppApplication.whiteNoiseModel = Gson().fromJson(
                        YearQueries.readAssetText(context, "Config/focus_white_noise_v2.json"),
                        WhiteNoiseModel::class.java
                )
            }
            val whiteNoiseModel: WhiteNoiseModel = AppApplication.whiteNoiseModel!!
            val voice           = whiteNoiseModel.getSoundByName(voiceName)
            val musicStatusName = pref.getString(VALUE_AMBIENT_SOUND_STATUS, null)
            // valueOf throws if the stored text matches no MusicStatus constant.
            val musicStatus     = musicStatusName?.let { MusicStatus.valueOf(it) } ?: MusicStatus.STOP

            return FocusMusicStateData(ambientSound = voice, musicStatus = musicStatus)
        }
    }

    fun backup(context: Context) {
        val pref = context.applicationContext.getSharedPreferences("PREFERENCE_NAME_FOCUS", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putLong(VALUE_TIMESTAMP, System.currentTimeMillis())
        // A null sound stores null, which restore reads back as a missing name and so a null
        // sound.
        editor.putString(VALUE_AMBIENT_SOUND_NAME, ambientSound?.musicName)
        editor.putString(VALUE_AMBIENT_SOUND_STATUS, musicStatus.name)
        editor.apply()
    }
}
