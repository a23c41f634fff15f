/*
 * Identifies an IM user by company id plus user id, so the same uid under two cids is two
 * different users. equals, hashCode and toString use only these two fields, which keeps User
 * consistent as a map key or set element. isLoginUser compares the same pair with the login values
 * from SharedPreferencesUtil. As a Parcelable it writes cid then uid.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalmevel.teams.imlib.SharedPreferencesUtil;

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

    /** The signed-in user (the cid and uid saved at login). */
    public boolean isLoginUser() {
        // TextUtils.equals treats two nulls as equal, so a User with null cid and uid matches when
        // both saved values are null too.
        return TextUtils.equals(cid, SharedPreferencesUtil.getLoginCid()) && TextUtils.equals(uid, SharedPreferencesUtil.getLoginUid());
    }

    /** Users are equal by cid and uid, whatever the subclass (UserInfo, GroupMember). */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof User)) {
            return false;
        }
        User other = (User) o;
        return TextUtils.equals(cid, other.cid) && TextUtils.equals(uid, other.uid);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal users hash alike. For cid null and
        // uid "a" this gives 31 * 0 + 97 = 97.
        return 31 * (cid == null ? 0 : cid.hashCode()) + (uid == null ? 0 : uid.hashCode());
    }

    @Override
    public String toString() {
        return cid + "/" + uid;
    }

    /**
     * Always builds a plain User. A parcel written by a subclass must be read through that
     * subclass's own creator to keep its extra fields.
     */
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
