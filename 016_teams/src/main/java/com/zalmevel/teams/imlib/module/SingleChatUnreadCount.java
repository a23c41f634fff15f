/*
 * Pairs a User with the number of unread messages in the single chat with them, and carries the
 * pair as a Parcelable. The user is written as a nested parcelable before the count, and both are
 * read back in the same order.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The unread message count of one single chat.
 */
public class SingleChatUnreadCount implements Parcelable {
    private User user;
    /**
     * Defaults to 0 when the no-arg constructor is used and nothing sets it.
     */
    private int count;

    public SingleChatUnreadCount() {
    }

    protected SingleChatUnreadCount(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The class loader lets readParcelable find User's CREATOR. A null user written by
     * writeToParcel comes back as null.
     */
    public void readFromParcel(Parcel in) {
        this.user = in.readParcelable(User.class.getClassLoader());
        this.count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, flags);
        dest.writeInt(this.count);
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public static final Creator<SingleChatUnreadCount> CREATOR = new Creator<SingleChatUnreadCount>() {
        @Override
        public SingleChatUnreadCount createFromParcel(Parcel in) {
            return new SingleChatUnreadCount(in);
        }

        @Override
        public SingleChatUnreadCount[] newArray(int size) {
            return new SingleChatUnreadCount[size];
        }
    };
}
