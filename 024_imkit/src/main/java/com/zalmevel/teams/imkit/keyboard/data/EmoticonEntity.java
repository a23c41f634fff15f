/*
 * Plain mutable holder for one emoticon: an event type, an icon URI kept as a string, and its
 * content text; each constructor leaves the fields it does not take at null or 0.
 */
package com.zalmevel.teams.imkit.keyboard.data;

public class EmoticonEntity {

  private long mEventType;

  private String mIconUri;

  private String mContent;

  public long getEventType() {
    return mEventType;
  }

  public void setEventType(long eventType) {
    mEventType = eventType;
  }

  public String getIconUri() {
    return mIconUri;
  }

  public void setIconUri(String iconUri) {
    mIconUri = iconUri;
  }

  /**
   * Stores the resource id as its decimal text, so id 7 becomes "7".
   */
  public void setIconUri(int resId) {
    mIconUri = "" + resId;
  }

  public String getContent() {
    return mContent;
  }

  public void setContent(String content) {
    mContent = content;
  }

  public EmoticonEntity(long eventType, String iconUri, String content) {
    mEventType = eventType;
    mIconUri = iconUri;
    mContent = content;
  }

  public EmoticonEntity(String iconUri, String content) {
    mIconUri = iconUri;
    mContent = content;
  }

  public EmoticonEntity(String content) {
    mContent = content;
  }

  public EmoticonEntity() {}
}
