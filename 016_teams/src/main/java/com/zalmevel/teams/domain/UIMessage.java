package com.zalmevel.teams.domain;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevel.teams.common.GsonUtil;
import com.zalmevel.teams.imlib.module.MessageAction;
import com.zalmevel.teams.imlib.module.MsgTxt;

import java.util.List;

/**
 * A chat message as the screens show it (MessageMapper builds it from the wire Message). messageType is the
 * body type: 1 text, 2 image, 3 voice, 4 file, 5 location, 6 text and image, 7 video, 8 entity card,
 * 10 notice, 16/18 audio/video call, 17 chat record.
 */
public class UIMessage implements Parcelable, Comparable<UIMessage> {
    /** Server message id. */
    public String id;
    /** Client message id, kept while the message is sent and when it failed. */
    public String oldId;
    public String oid;
    public int messageType;
    public UserInfo sender;
    public long time;
    public boolean anonymous;
    public String extra;
    public String content;
    public List<AtLink> atLinkList;
    public UIReplyMessage replyMessage;
    public boolean failedMsg;
    public boolean read;
    public int unreadCount;

    public String fileId;
    public Uri file;
    public long fileLength;
    public String fileType;
    public String extension;
    public float imgWidth;
    public float imgHeight;
    public int duration;

    public String entityId;
    public String entityName;
    public String entityType;
    public String entityModuleName;
    public long entityImType;
    public Uri entityIcon;

    public String locationTitle;
    public String locationContent;
    public double latitude;
    public double longitude;
    public String coordType;
    public String locationImg;

    public String txtImgType;
    public String txtImgTitle;
    public String txtImgSubtitle;
    public String txtImgContent;
    public String txtImgUrl;
    public boolean txtImgCenterHorizontal;
    public List<UITxtImgMessage> txtImgMessageList;

    public boolean needRecall;
    public boolean connected;

    public String chatRecordId;
    public String chatRecordTitle;
    public MsgTxt chatRecordTitleOrigin;
    public ChatTarget chatRecordTarget;
    public List<UIChatRecord> chatRecordList;

    /** Screen state: upload progress, time and "new messages" divider shown, revoked text editable. */
    public int progress;
    public boolean showTime;
    public boolean showDivider;
    public boolean revokedEditable;

    public UIMessage() {
    }

    /** Takes the outcome of a send step: a success clears the failed mark, a failure sets it. */
    public void setMessageAction(MessageAction action) {
        // A progress status leaves failedMsg as it is. Both end states reset progress to 0, and
        // other statuses change nothing.
        switch (action.status) {
            case success:
                failedMsg = false;
                progress = 0;
                break;
            case failed:
                failedMsg = true;
                progress = 0;
                break;
            case progress:
                progress = action.progress;
                break;
            default:
                break;
        }
    }

    /** Oldest first: by time, then by server id (024's selections are sorted so before they are forwarded). */
    @Override
    public int compareTo(UIMessage o) {
        int byTime = Long.compare(time, o.time);
        // String.valueOf turns a null id into "null", so unsent messages compare without throwing.
        // Two null ids at the same time compare equal.
        return byTime != 0 ? byTime : String.valueOf(id).compareTo(String.valueOf(o.id));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole message is parcelled as one JSON string. Fields such as sender go through
        // Gson, not through their own writeToParcel, and Gson leaves out transient fields.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<UIMessage> CREATOR = new Creator<UIMessage>() {
        @Override
        public UIMessage createFromParcel(Parcel in) {
            // Must mirror writeToParcel: a single string is read back into a UIMessage.
            return GsonUtil.getObject(in.readString(), UIMessage.class);
        }

        @Override
        public UIMessage[] newArray(int size) {
            return new UIMessage[size];
        }
    };
}
