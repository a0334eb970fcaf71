/*
 * MediaPlayer prepared-listener: when built with autoPlay true, it starts playback once
 * preparation ends, sets the shared AmbientPlayer.playing flag and reports true to an optional
 * callback; with autoPlay false it does nothing.
 */
package com.calvotro.ihour;

import kotlin.jvm.functions.Function1;
import android.media.MediaPlayer;

public final class AutoPlayListener implements MediaPlayer.OnPreparedListener {
    public final boolean autoPlay;
    public final Function1 callback;

    public AutoPlayListener(boolean autoPlay, Function1 callback) {
        this.autoPlay = autoPlay;
        this.callback = callback;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        if (autoPlay) {
            player.start();
            AmbientPlayer.playing = true;
            // The callback may be null, in which case only the player and the flag change.
            Function1 callback = this.callback;
            if (callback != null) {
                callback.invoke(Boolean.TRUE);
            }
        }
    }
}
