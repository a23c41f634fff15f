/*
 * Holds a flat set of thirteen fields (two ints, a nested User, eight strings and two longs)
 * behind getters and setters, and flattens them into an Android Parcel. writeToParcel writes the
 * fields in a fixed sequence, and readFromParcel reads them back in that same sequence. CREATOR
 * routes unflattening through the protected Parcel constructor into readFromParcel. Any field that
 * is added or reordered must be changed in both methods together, or every later field is read
 * from the wrong bytes.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchSessionItem implements Parcelable {

    private int type;

    private User user;

    private String mobile;

    private String user_name;

    private long group;

    private String sysgroup_imgid;

    private String sysgroup_name;

    private long group_id;

    private int group_type;

    private String group_name;

    private String head_pic;

    private String ext;

    private String corp_name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public long getGroup() {
        return group;
    }

    public void setGroup(long group) {
        this.group = group;
    }

    public String getSysgroup_imgid() {
        return sysgroup_imgid;
    }

    public void setSysgroup_imgid(String sysgroup_imgid) {
        this.sysgroup_imgid = sysgroup_imgid;
    }

    public String getSysgroup_name() {
        return sysgroup_name;
    }

    public void setSysgroup_name(String sysgroup_name) {
        this.sysgroup_name = sysgroup_name;
    }

    public long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public int getGroup_type() {
        return group_type;
    }

    public void setGroup_type(int group_type) {
        this.group_type = group_type;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getCorp_name() {
        return corp_name;
    }

    public void setCorp_name(String corp_name) {
        this.corp_name = corp_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence is the wire format: readFromParcel must consume an int, a
        // Parcelable, two strings, a long, two strings, a long, an int and four strings, in
        // exactly this order.
        dest.writeInt(type);
        // The nested User is written with its class name followed by its own data, so it may be
        // null; the parcel then holds a null marker and readFromParcel gets null back.
        dest.writeParcelable(user, flags);
        dest.writeString(mobile);
        dest.writeString(user_name);
        dest.writeLong(group);
        dest.writeString(sysgroup_imgid);
        dest.writeString(sysgroup_name);
        dest.writeLong(group_id);
        dest.writeInt(group_type);
        dest.writeString(group_name);
        dest.writeString(head_pic);
        dest.writeString(ext);
        dest.writeString(corp_name);
    }

    /**
     * Leaves every field at its default of 0 or null, for callers that fill the object through the
     * setters.
     */
    public SearchSessionItem() {

    }

    protected SearchSessionItem(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Public so that an existing instance can be refilled in place. It overwrites every field,
     * including user, and the parcel must be positioned at data written by writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        type=in.readInt();
        // The User class loader is passed so that the nested object's class can be resolved when
        // the parcel is unflattened in another component.
        user=in.readParcelable(User.class.getClassLoader());
        mobile=in.readString();
        user_name=in.readString();
        group=in.readLong();
        sysgroup_imgid=in.readString();
        sysgroup_name=in.readString();
        group_id=in.readLong();
        group_type=in.readInt();
        group_name=in.readString();
        head_pic=in.readString();
        ext=in.readString();
        corp_name=in.readString();
    }

    /**
     * Framework entry point for unflattening: createFromParcel delegates to the protected
     * constructor, and newArray returns an array of nulls of the requested length.
     */
    public static final Parcelable.Creator<SearchSessionItem> CREATOR = new Creator<SearchSessionItem>() {
        @Override
        public SearchSessionItem createFromParcel(Parcel source) {
            return new SearchSessionItem(source);
        }

        @Override
        public SearchSessionItem[] newArray(int size) {
            return new SearchSessionItem[size];
        }
    };
}
