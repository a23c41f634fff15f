/*
 * Callback contract for a capture control: a photo tap, recording start, a short or finished
 * recording with its time, zoom changes and errors.
 */
package com.zalmevel.teams.imkit.widget.camera.listener;

/**
 * 底部 扑捉的点击的监听
 */

public interface CaptureListener {
    void takePictures();

    void recordShort(long time);                //录制短视频，这里传入了录制的时间

    void recordStart();

    void recordEnd(long time);                //录制结束

    void recordZoom(float zoom);                //缩放

    void recordError();

}
