/*
 * One finish sound entry: name, localized title and a default flag.
 */
package com.calvotro.ihour.models

data class FinishAudio constructor(
        val default: Boolean,
        val name: String,
        val title: Localization
)
