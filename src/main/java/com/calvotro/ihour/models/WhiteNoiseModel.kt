/*
 * Orders ambient sounds by a name list; getSoundList throws if a listed name has no entry in
 * musics.
 */
package com.calvotro.ihour.models

data class WhiteNoiseModel(val sort: List<String>, val musics: Map<String, AmbientSound>) {
    fun getSoundList(): List<AmbientSound> {
        return sort.map { musics[it]!! }
    }

    fun getSoundByName(name: String?): AmbientSound? {
        return musics[name]
    }
}
