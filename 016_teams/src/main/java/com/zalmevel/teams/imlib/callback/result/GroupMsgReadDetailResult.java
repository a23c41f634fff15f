/*
 * Holds the read detail of one message in a group, made of the Group, the message id and a list of
 * ReadStatus entries, and carries them as a Parcelable. writeToParcel emits the group, the id and
 * the list in that order, and readFromParcel must consume them the same way.
 */
package com.zalmevel.teams.imlib.callback.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevel.teams.imlib.module.Group;
import com.zalmevel.teams.imlib.module.ReadStatus;

import java.util.List;

public class GroupMsgReadDetailResult implements Parcelable {
    private Group group;
    private String msgId;
    /**
     * Null stays null through a parcel, and an empty list comes back as an empty list.
     */
    private List<ReadStatus> readStatusList;

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public List<ReadStatus> getReadStatusList() {
        return readStatusList;
    }

    public void setReadStatusList(List<ReadStatus> readStatusList) {
        this.readStatusList = readStatusList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.group, flags);
        dest.writeString(this.msgId);
        dest.writeTypedList(this.readStatusList);
    }

    public GroupMsgReadDetailResult() {
    }

    protected GroupMsgReadDetailResult(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // Group's class loader is passed so the nested Parcelable class can be found when this
        // object is rebuilt in another process.
        this.group = in.readParcelable(Group.class.getClassLoader());
        this.msgId = in.readString();
        this.readStatusList = in.createTypedArrayList(ReadStatus.CREATOR);
    }

    public static final Parcelable.Creator<GroupMsgReadDetailResult> CREATOR = new Parcelable.Creator<GroupMsgReadDetailResult>() {
        @Override
        public GroupMsgReadDetailResult createFromParcel(Parcel source) {
            return new GroupMsgReadDetailResult(source);
        }

        @Override
        public GroupMsgReadDetailResult[] newArray(int size) {
            return new GroupMsgReadDetailResult[size];
        }
    };
}
