/*
 * Pairs a User with an int topStatus for a one-to-one chat session and moves them across a Parcel.
 * There is no no-argument constructor, so instances come from the two-argument constructor or from
 * CREATOR. CREATOR decodes the user and then topStatus, in the order writeToParcel wrote them.
 */
package com.zalmevel.teams.imlib.callback.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevel.teams.imlib.module.User;

public class SingleChatSessionTopResult implements Parcelable {

    public User user;
    public int  topStatus;

    public SingleChatSessionTopResult(User user, int topStatus) {
        this.user = user;
        this.topStatus = topStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, flags);
        dest.writeInt(this.topStatus);
    }

    /**
     * Used by CREATOR. The fields start at their defaults and are filled by readFromParcel.
     */
    protected SingleChatSessionTopResult(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.user = in.readParcelable(User.class.getClassLoader());
        this.topStatus = in.readInt();
    }

    public static final Parcelable.Creator<SingleChatSessionTopResult> CREATOR = new Parcelable.Creator<SingleChatSessionTopResult>() {
        @Override
        public SingleChatSessionTopResult createFromParcel(Parcel source) {
            return new SingleChatSessionTopResult(source);
        }

        @Override
        public SingleChatSessionTopResult[] newArray(int size) {
            return new SingleChatSessionTopResult[size];
        }
    };
}
