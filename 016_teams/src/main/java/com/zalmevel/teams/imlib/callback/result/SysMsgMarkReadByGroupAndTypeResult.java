/*
 * Reports a mark-as-read action on system messages for one group and a list of integer types, with
 * a count. It is parceled as a long, an int and then a generic list. readFromParcel decodes them
 * in the same order.
 */
package com.zalmevel.teams.imlib.callback.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SysMsgMarkReadByGroupAndTypeResult implements Parcelable {

    public long         groupId;
    public int          count;
    public List<Integer> typeList;

    public SysMsgMarkReadByGroupAndTypeResult(long groupId, int count, List<Integer> typeList) {
        this.groupId = groupId;
        this.count = count;
        this.typeList = typeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.groupId);
        dest.writeInt(this.count);
        // writeList stores each element with a type tag, so the Integer entries can be restored
        // without a CREATOR.
        dest.writeList(this.typeList);
    }

    protected SysMsgMarkReadByGroupAndTypeResult(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.groupId = in.readLong();
        this.count = in.readInt();
        // readList appends into an existing list instead of returning one, so a fresh ArrayList is
        // made first. A null list written on the other side therefore arrives here as an empty
        // list.
        this.typeList = new ArrayList<Integer>();
        in.readList(this.typeList, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<SysMsgMarkReadByGroupAndTypeResult> CREATOR = new Parcelable.Creator<SysMsgMarkReadByGroupAndTypeResult>() {
        @Override
        public SysMsgMarkReadByGroupAndTypeResult createFromParcel(Parcel source) {
            return new SysMsgMarkReadByGroupAndTypeResult(source);
        }

        @Override
        public SysMsgMarkReadByGroupAndTypeResult[] newArray(int size) {
            return new SysMsgMarkReadByGroupAndTypeResult[size];
        }
    };
}
