package com.zalmevel.teams.imkit.widget.camera.listener;

/**
 * 视频拍摄的错误信息
 */

public interface ErrorListener {
    //错误
    void onError();

    //没有录音权限
    void AudioPermissionError();
}
