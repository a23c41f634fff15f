/*
 * Holds one group operation record: a structured content object, its raw text, an id, a time and
 * the acting user. It moves that record across Android Parcels. writeToParcel and readFromParcel
 * must handle the five fields in the same order, because a Parcel stores values by position and
 * not by name. The nested GroupOpContent and User objects go through writeParcelable and come back
 * through readParcelable, so each one carries its class name in the stream.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupOp implements Parcelable {

    public GroupOpContent contentObj;
    public String content;
    public long id;
    public long time;
    public User user;

    public GroupOp() {
    }

    public GroupOpContent getContentObj() {
        return contentObj;
    }

    public void setContentObj(GroupOpContent contentObj) {
        this.contentObj = contentObj;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // contentObj or user may be null here, because writeParcelable writes a null marker and
        // readParcelable later returns null for it.
        dest.writeParcelable(this.contentObj, flags);
        dest.writeString(this.content);
        dest.writeLong(this.id);
        dest.writeLong(this.time);
        dest.writeParcelable(this.user, flags);
    }

    /**
     * CREATOR calls this constructor. It hands the work to readFromParcel so that an existing
     * instance can also be refilled from a parcel.
     */
    protected GroupOp(Parcel in) {
        readFromParcel(in);
    }
    public void readFromParcel(Parcel in) {
        // The class loader lets readParcelable resolve the nested class name it finds in the
        // stream.
        this.contentObj = in.readParcelable(GroupOpContent.class.getClassLoader());
        this.content = in.readString();
        this.id = in.readLong();
        this.time = in.readLong();
        this.user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<GroupOp> CREATOR = new Creator<GroupOp>() {
        @Override
        public GroupOp createFromParcel(Parcel source) {
            return new GroupOp(source);
        }

        @Override
        public GroupOp[] newArray(int size) {
            return new GroupOp[size];
        }
    };
}
