/*
 * Holds the outcome of marking a group's messages read: the Group and a flag named
 * cls_unreadcount, packed into a Parcel for transfer. The boolean travels as one byte, and reading
 * mirrors writing: the group first, then the flag.
 */
package com.zalmevel.teams.imlib.callback.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevel.teams.imlib.module.Group;

public class SetGroupMsgReadResult implements Parcelable {

    private Group   group;
    private boolean cls_unreadcount;

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public boolean isCls_unreadcount() {
        return cls_unreadcount;
    }

    public void setCls_unreadcount(boolean cls_unreadcount) {
        this.cls_unreadcount = cls_unreadcount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.group, flags);
        // The flag is stored as a byte, 1 for true and 0 for false.
        dest.writeByte(this.cls_unreadcount ? (byte) 1 : (byte) 0);
    }

    public SetGroupMsgReadResult() {
    }

    protected SetGroupMsgReadResult(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.group = in.readParcelable(Group.class.getClassLoader());
        // Any nonzero byte decodes as true, so the 1 written by writeToParcel reads back as true.
        this.cls_unreadcount = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SetGroupMsgReadResult> CREATOR = new Parcelable.Creator<SetGroupMsgReadResult>() {
        @Override
        public SetGroupMsgReadResult createFromParcel(Parcel source) {
            return new SetGroupMsgReadResult(source);
        }

        @Override
        public SetGroupMsgReadResult[] newArray(int size) {
            return new SetGroupMsgReadResult[size];
        }
    };
}
