/*
 * Describes a video attachment as nine strings and copies them through a Parcel: t, ver, id, nm,
 * md5, ext, src, s and dur. writeToParcel writes the fields in that declaration order and
 * readFromParcel reads them back in the same order; both Parcel paths go through readFromParcel.
 * Swapping two writes would not fail at run time. It would only put values into the wrong fields,
 * because every field has the same type.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgVideo implements Parcelable {
    /**
     * A new instance has t set to "1" and ver null; the other seven fields start as empty strings.
     */
    private String t = "1";
    private String ver;
    private String id = "";
    private String nm = "";
    private String md5 = "";
    private String ext = "";
    private String src = "";
    private String s = "";
    private String dur = "";

    public MsgVideo() {
    }

    /**
     * Fills only the five descriptive fields, with size going into s. t keeps "1", ver stays null,
     * and id and md5 stay empty until their setters are called.
     */
    public MsgVideo(String name, String ext, String src, String size, String dur) {
        this.nm = name;
        this.ext = ext;
        this.src = src;
        this.s = size;
        this.dur = dur;
    }

    protected MsgVideo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Overwrites every field, defaults included. A field written as null comes back null rather
     * than as "" or "1".
     */
    public void readFromParcel(Parcel in) {
        t = in.readString();
        ver = in.readString();
        id = in.readString();
        nm = in.readString();
        md5 = in.readString();
        ext = in.readString();
        src = in.readString();
        s = in.readString();
        dur = in.readString();
    }

    public static final Creator<MsgVideo> CREATOR = new Creator<MsgVideo>() {
        @Override
        public MsgVideo createFromParcel(Parcel in) {
            return new MsgVideo(in);
        }

        @Override
        public MsgVideo[] newArray(int size) {
            return new MsgVideo[size];
        }
    };

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getDur() {
        return dur;
    }

    public void setDur(String dur) {
        this.dur = dur;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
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

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(t);
        parcel.writeString(ver);
        parcel.writeString(id);
        parcel.writeString(nm);
        parcel.writeString(md5);
        parcel.writeString(ext);
        parcel.writeString(src);
        parcel.writeString(s);
        parcel.writeString(dur);
    }
}
