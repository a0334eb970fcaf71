package com.calvotro.ihour;

import com.calvotro.ihour.models.FinishAudio;

/** Told of each change in the finish sound list: the chosen sound (null for none) and the vibrate switch. */
public interface OnAudioSelectedListener {
    void onAudioSelected(FinishAudio audio, boolean isVibrate);
}
