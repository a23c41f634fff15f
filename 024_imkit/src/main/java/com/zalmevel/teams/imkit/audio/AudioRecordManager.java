/*
 * Drives recording through three states that all calls share: IDLE, RECORDING and CANCEL_PENDING.
 * startRecord leaves IDLE only when the MediaRecorder has started. A tick on the main looper every
 * 150 ms then sends the listener the sound level or the seconds left, and ends the take at the
 * limit. stopRecord and destroyRecord both return to IDLE and remove the tick, and only stopRecord
 * hands a file to onFinish.
 */
package com.zalmevel.teams.imkit.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * Records one voice message at a time (press to talk): startRecord, then willCancelRecord / continueRecord while
 * the finger moves out of the button and back, then stopRecord sends it (or throws it away when it was to be
 * cancelled or lasted under a second), and destroyRecord frees the recorder. A recording stops by itself at its
 * longest length, with a count-down over its last 10 seconds.
 */
public class AudioRecordManager {
    private static final int IDLE = 0, RECORDING = 1, CANCEL_PENDING = 2;
    /**
     * The tick period in milliseconds, and so how often the level and the countdown refresh.
     */
    private static final long TICK = 150;
    private static final int COUNT_DOWN = 10;

    private static AudioRecordManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAudioRecordListener listener;
    private int maxVoiceDuration = 60;
    private String audioSavePath;

    private int state = IDLE;
    private MediaRecorder recorder;
    private File audioFile;
    private long startTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state == IDLE) {
                return;
            }
            // left counts whole seconds. With a limit of 60, 50,400 ms gives 60 - 50 = 10 and the
            // countdown shows 10. At 60,000 ms it is 0 and the take ends through stopRecord, which
            // sends it unless a cancel was pending.
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            int left = maxVoiceDuration - (int) (elapsed / 1000);
            if (left <= 0) {
                stopRecord();
                destroyRecord();
                return;
            }
            if (listener != null) {
                // While a cancel is pending neither value is sent, but the tick keeps running so
                // the time limit still applies.
                if (state == RECORDING && left <= COUNT_DOWN) {
                    listener.setTimeoutTipView(left);
                } else if (state == RECORDING) {
                    listener.onAudioDBChanged(soundLevel());
                }
            }
            // The tick reposts itself until the state is IDLE or stopRecord removes it.
            handler.postDelayed(this, TICK);
        }
    };

    private AudioRecordManager(Context context) {
        // The application context is kept because the static instance outlives any screen that
        // first asks for it.
        this.context = context.getApplicationContext();
    }

    public static synchronized AudioRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecordManager(context);
        }
        return instance;
    }

    public void setAudioRecordListener(IAudioRecordListener listener) {
        this.listener = listener;
    }

    /** The longest recording, in seconds. */
    public void setMaxVoiceDuration(int seconds) {
        this.maxVoiceDuration = seconds;
    }

    /** The folder the recordings are written to (the app's cache when none is set). */
    public void setAudioSavePath(String path) {
        this.audioSavePath = path;
    }

    public void startRecord() {
        // A second press while recording is ignored.
        if (state != IDLE) {
            return;
        }
        File dir = new File(audioSavePath != null ? audioSavePath : context.getCacheDir().getPath());
        dir.mkdirs();
        audioFile = new File(dir, System.currentTimeMillis() + ".aac");
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioChannels(1);
            mediaRecorder.setOutputFile(audioFile.getPath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            // On a failure the half-made file is deleted and the state stays IDLE; the listener is
            // not told.
            mediaRecorder.release();
            audioFile.delete();
            return;
        }
        recorder = mediaRecorder;
        startTime = SystemClock.elapsedRealtime();
        state = RECORDING;
        if (listener != null) {
            listener.initTipView();
            listener.onStartRecord();
            listener.setRecordingTipView();
        }
        handler.postDelayed(tick, TICK);
    }

    public void willCancelRecord() {
        if (state == RECORDING) {
            state = CANCEL_PENDING;
            if (listener != null) {
                listener.setCancelTipView();
            }
        }
    }

    public void continueRecord() {
        if (state == CANCEL_PENDING) {
            state = RECORDING;
            if (listener != null) {
                listener.setRecordingTipView();
            }
        }
    }

    /**
     * Ignored when IDLE, so a call after the time limit has already stopped the take does nothing.
     */
    public void stopRecord() {
        if (state == IDLE) {
            return;
        }
        // Both values are taken before the state is reset to IDLE.
        boolean cancelled = state == CANCEL_PENDING;
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        state = IDLE;
        handler.removeCallbacks(tick);
        boolean written = stopRecorder();
        final IAudioRecordListener l = listener;
        if (cancelled || !written) {
            audioFile.delete();
            if (l != null) {
                l.destroyTipView();
            }
        } else if (elapsed < 1000) {
            // A take under one second is deleted and the short tip shows for 500 ms. l is final,
            // so the delayed call goes to this listener even if another one is set in the
            // meantime.
            audioFile.delete();
            if (l != null) {
                l.setAudioShortTipView();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        l.destroyTipView();
                    }
                }, 500);
            }
        } else if (l != null) {
            l.destroyTipView();
            // Seconds are whole and clamped to 1..maxVoiceDuration: 1,800 ms gives 1, and 61,200
            // ms with a limit of 60 gives 60.
            l.onFinish(Uri.fromFile(audioFile), (int) Math.min(maxVoiceDuration, Math.max(1, elapsed / 1000)));
        }
    }

    /** Frees the recorder; a recording still running is thrown away. */
    public void destroyRecord() {
        if (state != IDLE) {
            state = IDLE;
            handler.removeCallbacks(tick);
            stopRecorder();
            audioFile.delete();
            if (listener != null) {
                listener.destroyTipView();
            }
        }
    }

    /**
     * Returns whether a file was written. The recorder is released and dropped either way, so a
     * later startRecord builds a new one.
     */
    private boolean stopRecorder() {
        if (recorder == null) {
            return false;
        }
        boolean written = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // nothing was recorded
            written = false;
        }
        recorder.release();
        recorder = null;
        return written;
    }

    /** The recorder's loudest amplitude since the last call, in dB. */
    private int soundLevel() {
        int amplitude = recorder == null ? 0 : recorder.getMaxAmplitude();
        // The level is 20·log10 of the amplitude: 1000 gives 60, and the top value 32767 gives
        // about 90. Amplitudes 0 and 1 give 0, which also keeps log10(0) out.
        return amplitude <= 1 ? 0 : (int) (20 * Math.log10(amplitude));
    }
}
