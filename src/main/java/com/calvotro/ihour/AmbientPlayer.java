package com.calvotro.ihour;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.util.Log;

import com.calvotro.ihour.models.AmbientSound;
import com.calvotro.ihour.models.MusicStatus;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Plays the focus ambient sound (white noise, looped) on one MediaPlayer and short effect sounds
 * (result and finish sounds) on another, from the assets at {@code Sounds/<name>.mp3}. Ambient
 * changes are reported to {@link FocusManager}, which publishes the music state. Callbacks receive
 * whether the ambient sound is playing afterwards.
 */
public final class AmbientPlayer {
    private static final String TAG = "AmbientPlayer";

    /** True while the ambient sound plays; {@link AutoPlayListener} sets it when playback starts. */
    public static boolean playing;

    private static MediaPlayer ambientPlayer;
    private static boolean ambientPrepared;
    private static MediaPlayer effectPlayer;

    private AmbientPlayer() {
    }

    /** Asset path of a sound: the Sounds folder, like the app's achievement sounds. */
    static String assetPath(String musicName) {
        return "Sounds/" + musicName + ".mp3";
    }

    /** Plays {@code sound} from the start as the ambient sound and makes it the current one. */
    public static void play(Context context, AmbientSound sound, boolean looping) {
        FocusManager.onMusicChanged(sound, MusicStatus.PLAY);
        play(context, sound.getMusicName(), looping, true, 0);
    }

    /**
     * Plays the named sound from {@code startMs}: with {@code ambient} on the ambient player, in
     * place of the current ambient sound; otherwise as an effect that leaves the ambient sound alone.
     */
    public static void play(Context context, String musicName, boolean looping, boolean ambient, int startMs) {
        Context appContext = context.getApplicationContext();
        if (ambient) {
            load(appContext, musicName, looping, true, startMs, null);
        } else {
            playEffect(appContext, musicName, looping, startMs);
        }
    }

    /** Loads {@code sound} as the ambient sound without starting it, so a later resume starts at once. */
    public static void prepare(Context context, AmbientSound sound) {
        load(context.getApplicationContext(), sound.getMusicName(), true, false, 0, null);
    }

    /** Pauses the ambient sound; {@code byUser} also remembers that the user turned it off. */
    public static void pause(boolean byUser, Function1<? super Boolean, Unit> callback) {
        MediaPlayer player = ambientPlayer;
        if (player != null && !ambientPrepared) {
            // Still preparing with auto-play: drop it, resume loads the sound again.
            releaseAmbient();
        } else if (player != null && playing) {
            try {
                player.pause();
            } catch (IllegalStateException e) {
                Log.w(TAG, "pause failed", e);
            }
        }
        playing = false;
        if (player != null || byUser) {
            FocusManager.onMusicChanged(null, MusicStatus.PAUSE);
        }
        if (byUser && FocusManager.application != null) {
            setPlaybackEnabled(FocusManager.application, false);
        }
        if (callback != null) {
            callback.invoke(Boolean.FALSE);
        }
    }

    /** Resumes the ambient sound, loading the current one if no player is ready; {@code byUser} clears the user's pause. */
    public static void resume(boolean byUser, Function1<? super Boolean, Unit> callback) {
        if (byUser && FocusManager.application != null) {
            setPlaybackEnabled(FocusManager.application, true);
        }
        MediaPlayer player = ambientPlayer;
        if (player != null && ambientPrepared) {
            if (!playing) {
                try {
                    player.start();
                    playing = true;
                } catch (IllegalStateException e) {
                    Log.w(TAG, "resume failed", e);
                }
            }
            FocusManager.onMusicChanged(null, playing ? MusicStatus.PLAY : MusicStatus.STOP);
            if (callback != null) {
                callback.invoke(playing);
            }
            return;
        }
        AmbientSound sound = FocusManager.musicState.getAmbientSound();
        if (sound != null && FocusManager.application != null) {
            FocusManager.onMusicChanged(sound, MusicStatus.PLAY);
            load(FocusManager.application, sound.getMusicName(), true, true, 0, callback);
        } else if (callback != null) {
            callback.invoke(Boolean.FALSE);
        }
    }

    /** Stops and releases the ambient sound; {@code byUser} also remembers that the user turned it off. */
    public static void stop(boolean byUser) {
        releaseAmbient();
        FocusManager.onMusicChanged(null, MusicStatus.STOP);
        if (byUser && FocusManager.application != null) {
            setPlaybackEnabled(FocusManager.application, false);
        }
    }

    /**
     * Whether the ambient sound may play with the focus session; false means the user paused it, so
     * focus start and resume leave it off. Stored in the preferences.
     */
    public static void setPlaybackEnabled(Context context, boolean enabled) {
        AppPreferences.ambientSoundPausedByUser = !enabled;
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("PREFERENCE_IS_AMBIENT_SOUND_PAUSED_BY_USER", !enabled).apply();
    }

    private static void load(Context context, String musicName, boolean looping, boolean autoPlay, int startMs,
                             Function1<? super Boolean, Unit> callback) {
        releaseAmbient();
        MediaPlayer player = new MediaPlayer();
        ambientPlayer = player;
        try {
            setSource(context, player, musicName);
            player.setLooping(looping);
            if (autoPlay) {
                player.setOnPreparedListener(new AutoPlayListener(true, started -> {
                    ambientPrepared = true;
                    if (startMs > 0) {
                        player.seekTo(startMs);
                    }
                    FocusManager.onMusicChanged(null, MusicStatus.PLAY);
                    if (callback != null) {
                        callback.invoke(Boolean.TRUE);
                    }
                    return Unit.INSTANCE;
                }));
            } else {
                player.setOnPreparedListener(mp -> ambientPrepared = true);
            }
            player.setOnCompletionListener(mp -> {
                playing = false;
                FocusManager.onMusicChanged(null, MusicStatus.STOP);
            });
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot play " + musicName, e);
            releaseAmbient();
            if (callback != null) {
                callback.invoke(Boolean.FALSE);
            }
        }
    }

    private static void playEffect(Context context, String musicName, boolean looping, int startMs) {
        releaseEffect();
        MediaPlayer player = new MediaPlayer();
        effectPlayer = player;
        try {
            setSource(context, player, musicName);
            player.setLooping(looping);
            player.setOnPreparedListener(mp -> {
                if (startMs > 0) {
                    mp.seekTo(startMs);
                }
                mp.start();
            });
            player.setOnCompletionListener(mp -> {
                if (mp == effectPlayer) {
                    releaseEffect();
                }
            });
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot play " + musicName, e);
            releaseEffect();
        }
    }

    private static void setSource(Context context, MediaPlayer player, String musicName) throws IOException {
        try (AssetFileDescriptor fd = context.getAssets().openFd(assetPath(musicName))) {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        }
    }

    private static void releaseAmbient() {
        MediaPlayer player = ambientPlayer;
        ambientPlayer = null;
        ambientPrepared = false;
        playing = false;
        if (player != null) {
            player.release();
        }
    }

    private static void releaseEffect() {
        MediaPlayer player = effectPlayer;
        effectPlayer = null;
        if (player != null) {
            player.release();
        }
    }
}
