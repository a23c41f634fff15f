/*
 * Shared click-type codes; interface fields are implicitly public, static and final.
 */
package com.zalmevel.teams.imkit.keyboard.interfaces;

public interface EmoticonConstants {
  /**
   * 表情点击类型：1：追加到文本，2：直接作为图片发送
   */
  int EMOTICON_CLICK_TEXT = 1;
  int EMOTICON_CLICK_BIGIMAGE = 2;
}
