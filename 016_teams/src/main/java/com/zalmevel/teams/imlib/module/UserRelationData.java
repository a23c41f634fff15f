/*
 * Pairs a User with a display name and an integer relation code, and carries the record as a
 * Parcelable. writeToParcel writes the nested User, then name, then relation. readFromParcel reads
 * them in that order, loading User through its class loader.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A friend relation of the current user.
 */
public class UserRelationData implements Parcelable {
    private User user;
    private String name;
    /**
     * A plain int with no values checked here; it is 0 until set or read from a parcel.
     */
    private int relation;

    public UserRelationData() {
    }

    protected UserRelationData(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Mixed types make the order critical: reading relation before name would take string data as
     * an int and shift the rest of the parcel.
     */
    public void readFromParcel(Parcel in) {
        this.user = in.readParcelable(User.class.getClassLoader());
        this.name = in.readString();
        this.relation = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.name);
        dest.writeInt(this.relation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public static final Creator<UserRelationData> CREATOR = new Creator<UserRelationData>() {
        @Override
        public UserRelationData createFromParcel(Parcel in) {
            return new UserRelationData(in);
        }

        @Override
        public UserRelationData[] newArray(int size) {
            return new UserRelationData[size];
        }
    };
}
