/*
 * Pairs a Group with an int topStatus and sends both as a Parcelable, the Group written with
 * writeParcelable and the status as an int after it.
 */
package com.zalmevel.teams.imlib.callback.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevel.teams.imlib.module.Group;

public class GroupChatSessionTopResult implements Parcelable {
    public Group group;
    public int topStatus;

    /**
     * The only public constructor needs both values; there is no no-argument constructor, so
     * instances are built either here or by CREATOR from a Parcel.
     */
    public GroupChatSessionTopResult(Group group, int topStatus) {
        this.group = group;
        this.topStatus = topStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.group, flags);
        dest.writeInt(this.topStatus);
    }

    protected GroupChatSessionTopResult(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // Group is read with its own class loader and comes back null if null was written.
        this.group = in.readParcelable(Group.class.getClassLoader());
        this.topStatus = in.readInt();
    }

    public static final Parcelable.Creator<GroupChatSessionTopResult> CREATOR = new Parcelable.Creator<GroupChatSessionTopResult>() {
        @Override
        public GroupChatSessionTopResult createFromParcel(Parcel source) {
            return new GroupChatSessionTopResult(source);
        }

        @Override
        public GroupChatSessionTopResult[] newArray(int size) {
            return new GroupChatSessionTopResult[size];
        }
    };
}
