package com.zalmevel.teams.imkit.audio;

import android.net.Uri;

/**
 * What AudioPlayManager tells of one voice message's playback.
 */
public interface IAudioPlayListener {
    /**
     * Playback of this message begins.
     */
    void onStart(Uri uri);

    /** Stopped before its end (another message started, or stopPlay). */
    void onStop(Uri uri);

    /**
     * The message played to its end.
     */
    void onComplete(Uri uri);
}
