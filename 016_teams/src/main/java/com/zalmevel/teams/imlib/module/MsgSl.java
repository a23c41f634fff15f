/*
 * Holds three strings (t, src and l) and moves them through a Parcel in that order. MsgDataValue
 * keeps a list of these and reads it back through CREATOR.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgSl implements Parcelable{
    /**
     * These fields have no defaults, so they stay null until set or read.
     */
    private String t;//消息类型
    private String src;
    private String l;//链接

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getL() {
        return l;
    }

    public void setL(String l) {
        this.l = l;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order t, src, l, which readFromParcel mirrors.
        dest.writeString(this.t);
        dest.writeString(this.src);
        dest.writeString(this.l);
    }

    public MsgSl() {
    }

    protected MsgSl(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Overwrites all three fields, including with null.
     */
    public void readFromParcel(Parcel in){
        this.t = in.readString();
        this.src = in.readString();
        this.l = in.readString();
    }

    public static final Parcelable.Creator<MsgSl> CREATOR = new Parcelable.Creator<MsgSl>() {
        @Override
        public MsgSl createFromParcel(Parcel source) {
            return new MsgSl(source);
        }

        @Override
        public MsgSl[] newArray(int size) {
            return new MsgSl[size];
        }
    };
}
