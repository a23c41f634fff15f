/*
 * Holds the two numeric codes that classify a system message, a group and a type, and carries them
 * as a Parcelable. writeToParcel writes group then type as longs, and readFromParcel reads them in
 * the same order. Unlike the string models, neither field can be null: an unset object reads as
 * group 0 and type 0.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The group and type of a system message.
 */
public class SysMsgType implements Parcelable {
    private long group;
    private long type;

    public SysMsgType() {
    }

    protected SysMsgType(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The order must match writeToParcel. Reading type first would swap the two codes without any
     * error.
     */
    public void readFromParcel(Parcel in) {
        this.group = in.readLong();
        this.type = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.group);
        dest.writeLong(this.type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getGroup() {
        return group;
    }

    public void setGroup(long group) {
        this.group = group;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public static final Creator<SysMsgType> CREATOR = new Creator<SysMsgType>() {
        @Override
        public SysMsgType createFromParcel(Parcel in) {
            return new SysMsgType(in);
        }

        @Override
        public SysMsgType[] newArray(int size) {
            return new SysMsgType[size];
        }
    };
}
