/*
 * Lists the four playback states: play, pause, resume and stop.
 */
package com.calvotro.ihour.models

enum class MusicStatus {
    PLAY,
    PAUSE,
    RESUME,
    STOP
}
