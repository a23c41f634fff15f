/*
 * Holds audio attachment metadata as ten strings and moves it through a Parcel in declaration
 * order. Unlike MsgFile and MsgImg, the type t defaults to "" here. The short constructor sets
 * only size, width, height and duration, and the Parcel constructor delegates to readFromParcel.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述 音频
 */
public class MsgMedia implements Parcelable {
    //名称
    private String nm = "";
    //值类型
    private String t = "";
    //源文件id
    private String id = "";
    //md5校验码
    private String md5 = "";
    //扩展名
    private String ext = "";
    //源文件地址
    private String src = "";
    //文件大小
    private String s = "";
    //音频时长
    private String dur = "";
    //宽度
    private String w = "";
    //高度
    private String h = "";

    /**
     * The arguments s, w, h and dur map to size, width, height and duration. Because all are
     * String, swapped arguments still compile.
     */
    public MsgMedia(String s, String w, String h, String dur) {
        this.s = s;
        this.w = w;
        this.h = h;
        this.dur = dur;
    }

    public MsgMedia() {
    }

    protected MsgMedia(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The order nm, t, id, md5, ext, src, s, dur, w, h must match writeToParcel exactly.
     */
    public void readFromParcel(Parcel in){
        this.nm = in.readString();
        this.t = in.readString();
        this.id = in.readString();
        this.md5 = in.readString();
        this.ext = in.readString();
        this.src = in.readString();
        this.s = in.readString();
        this.dur = in.readString();
        this.w = in.readString();
        this.h = in.readString();
    }

    public static final Parcelable.Creator<MsgMedia> CREATOR = new Parcelable.Creator<MsgMedia>() {
        @Override
        public MsgMedia createFromParcel(Parcel in) {
            return new MsgMedia(in);
        }

        @Override
        public MsgMedia[] newArray(int size) {
            return new MsgMedia[size];
        }
    };

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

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

    /**
     * The duration is kept as text, and this class neither parses it nor fixes a unit.
     */
    public String getDur() {
        return dur;
    }

    public void setDur(String dur) {
        this.dur = dur;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Same order as readFromParcel.
        parcel.writeString(this.nm);
        parcel.writeString(this.t);
        parcel.writeString(this.id);
        parcel.writeString(this.md5);
        parcel.writeString(this.ext);
        parcel.writeString(this.src);
        parcel.writeString(this.s);
        parcel.writeString(this.dur);
        parcel.writeString(this.w);
        parcel.writeString(this.h);
    }
}
