/*
 * Holds one message's read state, a message id with an unread count and a status code, as the
 * element type of the read-status list in GetMsgReadStatusResult. It is Parcelable so that list
 * can be rebuilt with CREATOR, and its three fields are written and read in the same fixed order.
 */
package com.zalmevel.teams.imlib.callback.result;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgReadStatus implements Parcelable {

    private String msgid;
    /**
     * Stored as given; no check keeps it non-negative.
     */
    private int unread_count;
    private int status;

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msgid);
        dest.writeInt(this.unread_count);
        dest.writeInt(this.status);
    }

    public MsgReadStatus() {
    }

    protected MsgReadStatus(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // msgid may be null; readString returns null where a null was written.
        this.msgid = in.readString();
        this.unread_count = in.readInt();
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<MsgReadStatus> CREATOR = new Parcelable.Creator<MsgReadStatus>() {
        @Override
        public MsgReadStatus createFromParcel(Parcel source) {
            return new MsgReadStatus(source);
        }

        @Override
        public MsgReadStatus[] newArray(int size) {
            return new MsgReadStatus[size];
        }
    };
}
