/*
 * Holds a link part as four strings (text, target, parameter, next) and moves them through a
 * Parcel in that order.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述 链接
 */
public class MsgLnk implements Parcelable {
    //描述
    private String v = "";
    //目标地址
    private String href = "";
    //参数
    private String param = "";
    private String next = "";

    public MsgLnk() {
    }

    /**
     * Reads the same four strings as readFromParcel but in its own copy of the code, so both must
     * follow writeToParcel.
     */
    protected MsgLnk(Parcel in) {
        this.v = in.readString();
        this.href = in.readString();
        this.param = in.readString();
        this.next = in.readString();
    }

    /**
     * Public refill that overwrites all four fields, including with null.
     */
    public void readFromParcel(Parcel in){
        this.v = in.readString();
        this.href = in.readString();
        this.param = in.readString();
        this.next = in.readString();
    }

    public static final Parcelable.Creator<MsgLnk> CREATOR = new Parcelable.Creator<MsgLnk>() {
        @Override
        public MsgLnk createFromParcel(Parcel in) {
            return new MsgLnk(in);
        }

        @Override
        public MsgLnk[] newArray(int size) {
            return new MsgLnk[size];
        }
    };

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order v, href, param, next is the layout that both readers expect.
        parcel.writeString(this.v);
        parcel.writeString(this.href);
        parcel.writeString(this.param);
        parcel.writeString(this.next);
    }
}
