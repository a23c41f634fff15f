/*
 * The single instance holds the player, its Uri and its listener. startPlay fills all three only
 * after the player is prepared, and release clears them together, so getPlayingUri is non-null
 * exactly while a player is held. A started message ends with onComplete or onStop.
 */
package com.zalmevel.teams.imkit.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * Plays one voice message at a time: starting another stops the one playing.
 */
public class AudioPlayManager {
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();

    private MediaPlayer mediaPlayer;
    private Uri playingUri;
    private IAudioPlayListener listener;

    private AudioPlayManager() {
    }

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    /** The Uri being played, null when nothing plays. */
    public Uri getPlayingUri() {
        return playingUri;
    }

    public void startPlay(Context context, final Uri uri, IAudioPlayListener playListener) {
        // Stopping first tells the previous message's listener onStop before the new one starts.
        stopPlay();
        MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        try {
            player.setDataSource(context, uri);
            player.prepare();
        } catch (IOException | RuntimeException e) {
            // A source that cannot be prepared is reported as onStop without an onStart, and
            // nothing is left held.
            player.release();
            if (playListener != null) {
                playListener.onStop(uri);
            }
            return;
        }
        mediaPlayer = player;
        playingUri = uri;
        listener = playListener;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The listener is read before release, which sets it to null.
                IAudioPlayListener done = listener;
                release();
                if (done != null) {
                    done.onComplete(uri);
                }
            }
        });
        player.start();
        if (playListener != null) {
            playListener.onStart(uri);
        }
    }

    public void stopPlay() {
        if (mediaPlayer == null) {
            return;
        }
        // The listener and Uri are kept aside because release clears both before onStop is called.
        IAudioPlayListener stopped = listener;
        Uri uri = playingUri;
        mediaPlayer.stop();
        release();
        if (stopped != null) {
            stopped.onStop(uri);
        }
    }

    /**
     * With nothing held it only resets the fields.
     */
    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        playingUri = null;
        listener = null;
    }
}
