/*
 * Holds one styled part of a text message, the text v and its style t, and carries it between
 * Android components as a Parcelable. writeToParcel writes v then t, and readFromParcel reads them
 * in that order, so a null in either field survives the round trip.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A styled part of a text message, kept under its key: the text v and its style t.
 */
public class Skv implements Parcelable {
    private String v;
    private String t;

    public Skv() {
    }

    protected Skv(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Must read v before t to match writeToParcel. Both are Strings, so a swap would not fail; it
     * would silently exchange the text and the style.
     */
    public void readFromParcel(Parcel in) {
        this.v = in.readString();
        this.t = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.v);
        dest.writeString(this.t);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public static final Creator<Skv> CREATOR = new Creator<Skv>() {
        @Override
        public Skv createFromParcel(Parcel in) {
            return new Skv(in);
        }

        @Override
        public Skv[] newArray(int size) {
            return new Skv[size];
        }
    };
}
