/*
 * Notifies a listener when audio recording starts and when it ends.
 */
package com.zalmevel.teams.imkit.keyboard.interfaces;

public interface RecordListener {
  void onStartRecord();

  /**
   * 录音完成回调
   */
  void onFinishRecord(String audioPath, long audioTimeLength);
}
