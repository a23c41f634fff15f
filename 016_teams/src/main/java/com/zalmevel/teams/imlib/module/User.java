package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user of the IM service: company id and user id. Subclasses (GroupMemberData) read these two strings first.
 */
public class User implements Parcelable {
    protected String cid;
    protected String uid;

    public User() {
    }

    public User(String cid, String uid) {
        this.cid = cid;
        this.uid = uid;
    }

    protected User(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.cid = in.readString();
        this.uid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cid);
        dest.writeString(this.uid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
