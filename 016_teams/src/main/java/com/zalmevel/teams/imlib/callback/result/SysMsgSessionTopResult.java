/*
 * Pairs a system message group id with an int topStatus and sends them across a Parcel as a long
 * followed by an int. There is no no-argument constructor. CREATOR builds instances through the
 * protected Parcel constructor, which reads the two values back in write order.
 */
package com.zalmevel.teams.imlib.callback.result;

import android.os.Parcel;
import android.os.Parcelable;

public class SysMsgSessionTopResult implements Parcelable {

    public long sysGroupId;
    public int  topStatus;

    public SysMsgSessionTopResult(long sysGroupId, int topStatus) {
        this.sysGroupId = sysGroupId;
        this.topStatus = topStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.sysGroupId);
        dest.writeInt(this.topStatus);
    }

    protected SysMsgSessionTopResult(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reading the int before the long would shift the data and give wrong values for both fields.
     */
    public void readFromParcel(Parcel in) {
        this.sysGroupId = in.readLong();
        this.topStatus = in.readInt();
    }

    public static final Parcelable.Creator<SysMsgSessionTopResult> CREATOR =
            new Parcelable.Creator<SysMsgSessionTopResult>() {
                @Override
                public SysMsgSessionTopResult createFromParcel(Parcel source) {
                    return new SysMsgSessionTopResult(source);
                }

                @Override
                public SysMsgSessionTopResult[] newArray(int size) {
                    return new SysMsgSessionTopResult[size];
                }
            };
}
