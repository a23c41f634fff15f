/*
 * Describes one message marked unread: its group, a type held as a long, the message id string and
 * a count. The four fields go into the Parcel as long, long, string, int. readFromParcel must read
 * them back in exactly that order, since a Parcel keeps no field names.
 */
package com.zalmevel.teams.imlib.callback.result;

import android.os.Parcel;
import android.os.Parcelable;

public class SysMsgMarkUnReadByMsgIdResult implements Parcelable {

    public long   groupId;
    public long   type;
    public String msgId;
    public int    count;

    public SysMsgMarkUnReadByMsgIdResult(long groupId, long type, String msgId, int count) {
        this.groupId = groupId;
        this.type = type;
        this.msgId = msgId;
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.groupId);
        dest.writeLong(this.type);
        // writeString accepts null and readString returns null for it, so msgId can be null after
        // the round trip.
        dest.writeString(this.msgId);
        dest.writeInt(this.count);
    }

    protected SysMsgMarkUnReadByMsgIdResult(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.groupId = in.readLong();
        this.type = in.readLong();
        this.msgId = in.readString();
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<SysMsgMarkUnReadByMsgIdResult> CREATOR = new Parcelable.Creator<SysMsgMarkUnReadByMsgIdResult>() {
        @Override
        public SysMsgMarkUnReadByMsgIdResult createFromParcel(Parcel source) {
            return new SysMsgMarkUnReadByMsgIdResult(source);
        }

        @Override
        public SysMsgMarkUnReadByMsgIdResult[] newArray(int size) {
            return new SysMsgMarkUnReadByMsgIdResult[size];
        }
    };
}
