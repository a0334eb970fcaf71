/*
 * A list of FinishAudio entries with lookups by name and by default flag; the overrides only
 * forward to ArrayList.
 */
package com.calvotro.ihour.models

class FinishAudioModel : ArrayList<FinishAudio>() {

    /**
     * Throws if no entry is marked default; if several are, the first in list order wins.
     */
    val defaultName: String
        get() = find { it.default }!!.name

    /**
     * Returns null for a null or unknown name; on duplicate names the first match wins.
     */
    fun getSoundByName(name: String?): FinishAudio? {
        return find { it.name == name }
    }

    /**
     * These overrides pass the non-null element type straight to ArrayList.
     */
    override operator fun contains(element: FinishAudio): Boolean = super.contains(element)

    override fun indexOf(element: FinishAudio): Int = super.indexOf(element)

    override fun lastIndexOf(element: FinishAudio): Int = super.lastIndexOf(element)

    override fun remove(element: FinishAudio): Boolean = super.remove(element)

    override fun removeAt(index: Int): FinishAudio = super.removeAt(index)

    override val size: Int get() = super.size
}
