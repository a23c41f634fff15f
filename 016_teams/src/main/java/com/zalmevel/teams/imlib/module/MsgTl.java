/*
 * Holds the large card of a text-and-image message as seven strings and carries it between Android
 * components as a Parcelable. Nothing is validated or parsed: each string, including the alignment
 * flag and the image file id, is stored and returned as given, and a null stays null through a
 * parcel round trip. writeToParcel and readFromParcel share one fixed order: f, t, s, txt, l, m,
 * src.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The large card of a text-and-image message: f the layout type, t title, s subtitle, txt content, l link, m the alignment flag ("0" or empty: centred), src the image file id.
 */
public class MsgTl implements Parcelable {
    private String f;
    private String t;
    private String s;
    private String txt;
    private String l;
    private String m;
    private String src;

    public MsgTl() {
    }

    protected MsgTl(Parcel in) {
        readFromParcel(in);
    }

    /**
     * All seven fields are Strings, so an order mismatch with writeToParcel would not fail. It
     * would silently put, say, the link into the content field.
     */
    public void readFromParcel(Parcel in) {
        this.f = in.readString();
        this.t = in.readString();
        this.s = in.readString();
        this.txt = in.readString();
        this.l = in.readString();
        this.m = in.readString();
        this.src = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.f);
        dest.writeString(this.t);
        dest.writeString(this.s);
        dest.writeString(this.txt);
        dest.writeString(this.l);
        dest.writeString(this.m);
        dest.writeString(this.src);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getF() {
        return f;
    }

    public void setF(String f) {
        this.f = f;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getL() {
        return l;
    }

    public void setL(String l) {
        this.l = l;
    }

    /**
     * Returns the flag as stored, with no check here, so a caller testing for "0" or empty can
     * also meet null.
     */
    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public static final Creator<MsgTl> CREATOR = new Creator<MsgTl>() {
        @Override
        public MsgTl createFromParcel(Parcel in) {
            return new MsgTl(in);
        }

        @Override
        public MsgTl[] newArray(int size) {
            return new MsgTl[size];
        }
    };
}
