package com.zalmevel.teams.imlib.callback;

/**
 * 附件下载事件回调
 */
public class DownloadCallback {

	/**
	 * 下载进度
	 *
	 * @param progress 下载进度
	 */
	public void onProgress(int progress) {}

	/**
	 * 下载结束
	 *
	 * @param savePath 保存路径
	 */
	public void onSuccess(String savePath) {}

	/**
	 * 下载失败
	 */
	public void onFailed() {}
}
