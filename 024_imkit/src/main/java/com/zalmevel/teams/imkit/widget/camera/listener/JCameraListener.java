package com.zalmevel.teams.imkit.widget.camera.listener;

import android.graphics.Bitmap;

/**
 * 照片或视频回调
 */

public interface JCameraListener {

    //捕获照片Bitmap对象
    void captureSuccess(Bitmap bitmap);

    //获取视频路径和第一帧图片
    void recordSuccess(String url, Bitmap firstFrame);

}
