/*
 * Holds a user's online status as the User plus a list of DevInfo entries, one per device, and
 * carries it as a Parcelable. The user goes first as a nested parcelable, then the list through
 * writeTypedList. readFromParcel rebuilds the list with DevInfo's CREATOR, and a null list comes
 * back as null.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;



/**
 * The online status of a user: each device they are signed in on, with its status.
 */
public class UserStatus implements Parcelable {
    private User user;
    /**
     * Has no setter, so only readFromParcel fills it; after the no-arg constructor it stays null.
     */
    private List<DevInfo> devs;

    public UserStatus() {
    }

    protected UserStatus(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.user = in.readParcelable(User.class.getClassLoader());
        this.devs = in.createTypedArrayList(DevInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, flags);
        dest.writeTypedList(this.devs);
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

    public List<DevInfo> getDevs() {
        return devs;
    }

    public static final Creator<UserStatus> CREATOR = new Creator<UserStatus>() {
        @Override
        public UserStatus createFromParcel(Parcel in) {
            return new UserStatus(in);
        }

        @Override
        public UserStatus[] newArray(int size) {
            return new UserStatus[size];
        }
    };
}
