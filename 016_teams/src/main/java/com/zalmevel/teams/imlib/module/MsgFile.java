/*
 * Holds the metadata of a file attachment as strings and moves it through a Parcel as eight
 * strings in declaration order. The constructor for new files fills name, extension, id, source,
 * size and dt, and leaves t at "1" and md5 at "". writeToParcel and readFromParcel share that
 * order, and the Parcel constructor delegates to readFromParcel.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述 文件
 */
public class MsgFile implements Parcelable {
    //值类型
    private String t = "1";
    //文件id
    private String id = "";
    //md5校验码
    private String md5 = "";
    //文件名称
    private String nm = "";
    //扩展名
    private String ext = "";
    //源文件地址
    private String src = "";
    //文件大小
    private String s = "";

    private String dt = "";

    /**
     * The parameter order (nm, ext, id, src, s, dt) differs from the field order. Because every
     * argument is a String, swapped arguments still compile and land in the wrong fields.
     */
    public MsgFile(String nm, String ext, String id, String src, String s, String dt) {
        this.nm = nm;
        this.ext = ext;
        this.src = src;
        this.id = id;
        this.s = s;
        this.dt = dt;
    }

    public MsgFile() {
    }

    protected MsgFile(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Every field is overwritten, so a null written by the sender replaces the "" default.
     */
    public void readFromParcel(Parcel in){
        this.t = in.readString();
        this.id = in.readString();
        this.md5 = in.readString();
        this.nm = in.readString();
        this.ext = in.readString();
        this.src = in.readString();
        this.s = in.readString();
        this.dt = in.readString();
    }

    public static final Parcelable.Creator<MsgFile> CREATOR = new Parcelable.Creator<MsgFile>() {
        @Override
        public MsgFile createFromParcel(Parcel in) {
            return new MsgFile(in);
        }

        @Override
        public MsgFile[] newArray(int size) {
            return new MsgFile[size];
        }
    };

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * The size is kept as a String, so no numeric range is checked here.
     */
    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes in declaration order, which readFromParcel mirrors.
        parcel.writeString(this.t);
        parcel.writeString(this.id);
        parcel.writeString(this.md5);
        parcel.writeString(this.nm);
        parcel.writeString(this.ext);
        parcel.writeString(this.src);
        parcel.writeString(this.s);
        parcel.writeString(this.dt);
    }
}
