/*
 * Holds two longs, four ints and three strings behind getters and setters, and flattens them into
 * an Android Parcel. writeToParcel and readFromParcel must walk the fields in the same order.
 * CREATOR rebuilds an instance through the protected Parcel constructor, which simply calls
 * readFromParcel. The only constructor takes a Parcel, so code outside this package and its
 * subclasses obtains instances through CREATOR.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class SysGroup implements Parcelable {

    private long create_tm;

    private int flag;

    private long group;

    private String avatar;

    private String i18nName;

    private String groupName;

    private int state;

    private int update_tm;

    private int gtype;

    public long getCreate_tm() {
        return create_tm;
    }

    public void setCreate_tm(long create_tm) {
        this.create_tm = create_tm;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public long getGroup() {
        return group;
    }

    public void setGroup(long group) {
        this.group = group;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getI18nName() {
        return i18nName;
    }

    public void setI18nName(String i18nName) {
        this.i18nName = i18nName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getUpdate_tm() {
        return update_tm;
    }

    public void setUpdate_tm(int update_tm) {
        this.update_tm = update_tm;
    }

    public int getGtype() {
        return gtype;
    }

    public void setGtype(int gtype) {
        this.gtype = gtype;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is a long, an int, a long, three strings, then four ints. create_tm is a
        // long but update_tm is an int, so each must be read back with the matching width, or
        // every field after it shifts.
        dest.writeLong(create_tm);
        dest.writeInt(flag);
        dest.writeLong(group);
        dest.writeString(avatar);
        dest.writeString(i18nName);
        dest.writeString(groupName);
        dest.writeInt(state);
        dest.writeInt(update_tm);
        dest.writeInt(gtype);

    }

    /**
     * Defers entirely to readFromParcel, so the read order is kept in one place.
     */
    protected SysGroup(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Overwrites every field of an existing instance. The parcel must be positioned at data
     * produced by this class's writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        create_tm=in.readLong();
        flag=in.readInt();
        group=in.readLong();
        avatar=in.readString();
        i18nName=in.readString();
        groupName=in.readString();
        state=in.readInt();
        update_tm=in.readInt();
        gtype=in.readInt();
    }

    /**
     * createFromParcel builds a fresh instance from the parcel, and newArray returns an array of
     * null slots of the requested length.
     */
    public static final Parcelable.Creator<SysGroup> CREATOR = new Creator<SysGroup>() {
        @Override
        public SysGroup createFromParcel(Parcel source) {
            return new SysGroup(source);
        }

        @Override
        public SysGroup[] newArray(int size) {
            return new SysGroup[size];
        }
    };
}
