/*
 * Holds a message source as an int f, four strings and an optional MsgTxt, moved through a Parcel
 * in declaration order. The int goes through writeInt and the MsgTxt through writeParcelable, so
 * the MsgTxt carries its class name or a null marker. The Parcel constructor delegates to
 * readFromParcel.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 讯息来源
 */
public class MsgSource implements Parcelable {
    /**
     * As a primitive, f defaults to 0 and can never be null; the other fields start null.
     */
    private int f;
    private String c;
    private String u;
    private String g;
    private String id;
    private MsgTxt st;

    public int getF() {
        return f;
    }

    public void setF(int f) {
        this.f = f;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public String getG() {
        return g;
    }

    public void setG(String g) {
        this.g = g;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MsgTxt getSt() {
        return st;
    }

    public void setSt(MsgTxt st) {
        this.st = st;
    }

    public MsgSource() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match readFromParcel exactly: f, c, u, g, id, st.
        dest.writeInt(this.f);
        dest.writeString(this.c);
        dest.writeString(this.u);
        dest.writeString(this.g);
        dest.writeString(this.id);
        dest.writeParcelable(this.st, flags);
    }

    protected MsgSource(Parcel in) {
        readFromParcel(in);
    }
    public void readFromParcel(Parcel in){
        this.f = in.readInt();
        this.c = in.readString();
        this.u = in.readString();
        this.g = in.readString();
        this.id = in.readString();
        // The class loader resolves the class name stored for st, and the call returns null when
        // st was written as null.
        this.st = in.readParcelable(MsgTxt.class.getClassLoader());
    }


    /**
     * newArray returns an array of null entries of the requested size.
     */
    public static final Parcelable.Creator<MsgSource> CREATOR = new Parcelable.Creator<MsgSource>() {
        @Override
        public MsgSource createFromParcel(Parcel source) {
            return new MsgSource(source);
        }

        @Override
        public MsgSource[] newArray(int size) {
            return new MsgSource[size];
        }
    };
}
