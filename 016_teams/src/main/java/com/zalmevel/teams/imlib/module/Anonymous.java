/*
 * Holds one group's anonymous identity as three strings and carries it between Android components
 * as a Parcelable. writeToParcel writes groupId, name and avatar in that order, and readFromParcel
 * reads them back in the same order; CREATOR reaches readFromParcel through the Parcel
 * constructor.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The anonymous identity of the current user in a group where anonymous chat is on.
 */
public class Anonymous implements Parcelable {
    private String groupId;
    private String name;
    private String avatar;

    public Anonymous() {
    }

    protected Anonymous(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Public so an existing instance can be refilled from a parcel. The read order must match
     * writeToParcel exactly, or the three strings land in the wrong fields without any error.
     */
    public void readFromParcel(Parcel in) {
        this.groupId = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupId);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Android looks up this static field by name when it unparcels an Anonymous; newArray only
     * sizes an array of nulls.
     */
    public static final Creator<Anonymous> CREATOR = new Creator<Anonymous>() {
        @Override
        public Anonymous createFromParcel(Parcel in) {
            return new Anonymous(in);
        }

        @Override
        public Anonymous[] newArray(int size) {
            return new Anonymous[size];
        }
    };
}
