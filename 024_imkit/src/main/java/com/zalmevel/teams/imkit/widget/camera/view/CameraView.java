/*
 * Display side of capture: reset or confirm by type, show a picture or play a video, set a tip,
 * and handle focus taps.
 */
package com.zalmevel.teams.imkit.widget.camera.view;

import android.graphics.Bitmap;

public interface CameraView {
    void resetState(int type);

    void confirmState(int type);

    void showPicture(Bitmap bitmap, boolean isVertical);

    void playVideo(Bitmap firstFrame, String url);

    void stopVideo();

    void setTip(String tip);

    void startPreviewCallback();

    boolean handlerFocus(float x, float y);
}
