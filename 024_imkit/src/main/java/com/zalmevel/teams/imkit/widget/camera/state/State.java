/*
 * Contract for camera control: preview start, stop, restart and camera switch on a SurfaceHolder
 * with a screenProp value, focus at a point with a callback, capture, recording to a Surface and
 * its stop with a short flag and time, cancel, confirm, zoom and flash mode.
 */
package com.zalmevel.teams.imkit.widget.camera.state;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.zalmevel.teams.imkit.widget.camera.CameraInterface;

public interface State {
    void start(SurfaceHolder holder, float screenProp);

    void stop();

    void focus(float x, float y, CameraInterface.FocusCallback callback);

    void switchCamera(SurfaceHolder holder, float screenProp);

    void restart();

    void capture();

    void record(Surface surface, float screenProp);

    void stopRecord(boolean isShort, long time);

    void cancel(SurfaceHolder holder, float screenProp);

    void confirm();

    void zoom(float zoom, int type);

    void flash(String mode);
}
