/*
 * Pairs a long group value with an int count and moves them as a Parcelable, writing the long
 * first and the int second and reading them back in the same order.
 */
package com.zalmevel.teams.imlib.callback.result;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupCount implements Parcelable {
    public long group;
    public int count;

    public GroupCount(long group, int count) {
        this.group = group;
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.group);
        dest.writeInt(this.count);
    }

    /**
     * Used through CREATOR; it fills the fields via readFromParcel, so both paths share one read
     * order.
     */
    protected GroupCount(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.group = in.readLong();
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<GroupCount> CREATOR = new Parcelable.Creator<GroupCount>() {
        @Override
        public GroupCount createFromParcel(Parcel source) {
            return new GroupCount(source);
        }

        @Override
        public GroupCount[] newArray(int size) {
            return new GroupCount[size];
        }
    };
}
