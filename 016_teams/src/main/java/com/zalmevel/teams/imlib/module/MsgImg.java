/*
 * Holds the metadata of an image attachment, all as strings, and moves it through a Parcel as
 * eight strings in declaration order. Width and height default to "50" for an instance built with
 * no arguments. The four-argument constructor sets only source, size, width and height.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述 图片
 */
public class MsgImg implements Parcelable {
    //值类型
    private String t = "1";
    //描述
    private String v = "";
    //图片id
    private String id = "";
    //图片宽度
    private String w = "50";
    //图片高度
    private String h = "50";
    //源文件地址
    private String src = "";
    //源文件大小
    private String s = "";
    //图片名称
    private String nm = "";

    /**
     * t, v, id and nm keep their defaults here, which are "1" for t and "" for the others.
     */
    public MsgImg(String src, String s, String w, String h) {
        this.src = src;
        this.s = s;
        this.w = w;
        this.h = h;
    }

    public MsgImg() {
    }

    protected MsgImg(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The reads replace the "50" defaults with whatever was written, including null.
     */
    public void readFromParcel(Parcel in){
        this.t = in.readString();
        this.v = in.readString();
        this.id = in.readString();
        this.w = in.readString();
        this.h = in.readString();
        this.src = in.readString();
        this.s = in.readString();
        this.nm = in.readString();
    }

    public static final Parcelable.Creator<MsgImg> CREATOR = new Parcelable.Creator<MsgImg>() {
        @Override
        public MsgImg createFromParcel(Parcel in) {
            return new MsgImg(in);
        }

        @Override
        public MsgImg[] newArray(int size) {
            return new MsgImg[size];
        }
    };

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The width stays textual, and nothing here parses or range-checks it.
     */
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

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Same order as readFromParcel: t, v, id, w, h, src, s, nm.
        parcel.writeString(this.t);
        parcel.writeString(this.v);
        parcel.writeString(this.id);
        parcel.writeString(this.w);
        parcel.writeString(this.h);
        parcel.writeString(this.src);
        parcel.writeString(this.s);
        parcel.writeString(this.nm);
    }
}
