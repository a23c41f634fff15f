/*
 * Switches the audio route from the proximity sensor. The constructor registers for its events,
 * and onSensorChanged reads AudioPlayManager's playing Uri so it acts only during playback.
 * unregister stops the events and puts the mode back.
 */
package com.zalmevel.teams.imkit.audio;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;

import com.zalmevel.teams.imlib.WeaverIMClient;

/**
 * While the chat is shown, a voice message plays through the earpiece when the phone is held to the ear (the
 * proximity sensor is covered) and through the speaker otherwise. unregister stops watching the sensor.
 */
public class AudioModeManger implements SensorEventListener {
    private final SensorManager sensorManager;
    private final AudioManager audioManager;

    public AudioModeManger() {
        Context context = WeaverIMClient.getContext();
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A device with no proximity sensor gets no listener, so playback stays on the default
        // route.
        Sensor proximity = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (proximity != null) {
            sensorManager.registerListener(this, proximity, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (audioManager == null || AudioPlayManager.getInstance().getPlayingUri() == null) {
            return;
        }
        // A reading below the sensor's maximum range counts as near: with a range of 5, 0 is near
        // and 5 is far.
        boolean near = event.values[0] < event.sensor.getMaximumRange();
        audioManager.setMode(near ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(!near);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (audioManager != null) {
            // Returns the mode to normal so later sounds are not left in the call route.
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }
}
