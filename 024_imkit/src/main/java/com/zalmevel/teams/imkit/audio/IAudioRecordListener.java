package com.zalmevel.teams.imkit.audio;

import android.net.Uri;

/**
 * What AudioRecordManager tells while a voice message is recorded: the tip to show, the sound level and the
 * recorded file.
 */
public interface IAudioRecordListener {
    /** A recording starts: the tip is to be shown. */
    void initTipView();

    /** The recording ends in counter seconds (its longest length is near). */
    void setTimeoutTipView(int counter);

    /**
     * The recording goes on as usual: the recording tip is to be shown.
     */
    void setRecordingTipView();

    /** The recording was too short to send. */
    void setAudioShortTipView();

    /** Releasing now throws the recording away. */
    void setCancelTipView();

    /**
     * The recording is over: the tip is to be removed.
     */
    void destroyTipView();

    /**
     * The recorder has started.
     */
    void onStartRecord();

    /** The recorded file and its length in seconds. */
    void onFinish(Uri audioPath, int duration);

    /** The sound level in dB (0 to about 90). */
    void onAudioDBChanged(int db);
}
