/*
 * Starts a MediaPlayer as soon as it reports that it is prepared.
 */
package com.calvotro.ihour;

import android.media.MediaPlayer;

public final class AutoStartListener implements MediaPlayer.OnPreparedListener {
    public AutoStartListener() {
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
