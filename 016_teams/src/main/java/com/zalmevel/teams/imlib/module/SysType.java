/*
 * Holds three longs, two ints and four strings behind getters and setters, and flattens them into
 * an Android Parcel. writeToParcel defines the field sequence, and readFromParcel consumes it in
 * the same order. CREATOR reaches readFromParcel through the protected Parcel constructor. The
 * public no-argument constructor leaves every field at 0 or null, to be filled through the
 * setters.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class SysType implements Parcelable {

    private long create_tm;

    private int flag;

    private String i18nName;

    private String typeName;

    private int state;

    private long type;

    private long update_tm;

    private String url;

    private String imgid;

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

    public String getI18nName() {
        return i18nName;
    }

    public void setI18nName(String i18nName) {
        this.i18nName = i18nName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public long getUpdate_tm() {
        return update_tm;
    }

    public void setUpdate_tm(long update_tm) {
        this.update_tm = update_tm;
    }

    public SysType() {

    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgid() {
        return imgid;
    }

    public void setImgid(String imgid) {
        this.imgid = imgid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is a long, an int, two strings, an int, two longs, then two strings. Here
        // update_tm is a long, whereas SysGroup writes it as an int, so the two classes' parcels
        // cannot be swapped even where field names match.
        dest.writeLong(create_tm);
        dest.writeInt(flag);
        dest.writeString(i18nName);
        dest.writeString(typeName);
        dest.writeInt(state);
        dest.writeLong(type);
        dest.writeLong(update_tm);
        dest.writeString(url);
        dest.writeString(imgid);
    }

    /**
     * Defers to readFromParcel, so unflattening and in-place refilling share one read order.
     */
    protected SysType(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Each read must use the same width as the write at that position, for example readLong for
     * type and update_tm; otherwise url and imgid are read from the wrong bytes.
     */
    public void readFromParcel(Parcel in) {
        create_tm=in.readLong();
        flag=in.readInt();
        i18nName=in.readString();
        typeName=in.readString();
        state=in.readInt();
        type=in.readLong();
        update_tm=in.readLong();
        url=in.readString();
        imgid=in.readString();
    }

    /**
     * createFromParcel returns a new instance read from the parcel, and newArray returns a typed
     * array of null slots.
     */
    public static final Parcelable.Creator<SysType> CREATOR = new Creator<SysType>() {
        @Override
        public SysType createFromParcel(Parcel source) {
            return new SysType(source);
        }

        @Override
        public SysType[] newArray(int size) {
            return new SysType[size];
        }


    };
}
