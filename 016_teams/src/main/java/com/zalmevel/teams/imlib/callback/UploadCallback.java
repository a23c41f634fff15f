package com.zalmevel.teams.imlib.callback;

/**
 * 母子图结果上传回调
 */
public interface UploadCallback {

    /**
     * 上传结果回调
     *
     * @param fileId   文件唯一id
     * @param fileName 文件名
     */
    void onSuccess(String fileId, String fileName);

    /**
     * 上传失败调用
     */
    void onFailed();

    /**
     * 上传进度
     *
     * @param progress 进度
     */
    void onProgress(int progress);
}
