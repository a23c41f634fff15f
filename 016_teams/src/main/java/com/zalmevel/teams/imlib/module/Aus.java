/*
 * Carries four strings, id, cid, nm and t, across a Parcel; the constructors fill different
 * subsets, and t is "1" unless set otherwise.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class Aus implements Parcelable {
    private String id;
    private String cid;
    private String nm;
    /**
     * Only the no-argument and two-argument constructors keep "1"; the three- and four-argument
     * ones take t as given, even null, and the parcel path overwrites it.
     */
    private String t = "1";

    public Aus() {
    }

    public Aus(String id, String cid, String nm, String t) {
        this.id = id;
        this.cid = cid;
        this.nm = nm;
        this.t = t;
    }

    /**
     * Leaves cid null; it is still written to the parcel, where a null string round-trips as null.
     */
    public Aus(String id, String nm, String t) {
        this.id = id;
        this.nm = nm;
        this.t = t;
    }

    public Aus(String id, String nm) {
        this.id = id;
        this.nm = nm;
        this.t = "1";
    }

    protected Aus(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads in the same order writeToParcel writes, id, cid, nm, t; reordering one side without
     * the other swaps values between fields.
     */
    public void readFromParcel(Parcel in) {
        this.id = in.readString();
        this.cid = in.readString();
        this.nm = in.readString();
        this.t = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getNm() {
        return nm;
    }

    public String getT() {
        return t;
    }

    public static final Creator<Aus> CREATOR = new Creator<Aus>() {
        @Override
        public Aus createFromParcel(Parcel in) {
            return new Aus(in);
        }

        @Override
        public Aus[] newArray(int size) {
            return new Aus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.cid);
        parcel.writeString(this.nm);
        parcel.writeString(this.t);
    }
}
