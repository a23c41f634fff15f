/*
 * Holds one message record and copies it through a Parcel: id, f, t, time, fname, a User fuser, an
 * int mt, rcon and a list of Aus entries. writeToParcel writes the fields in that order, nesting
 * fuser with writeParcelable and writing aus last as a typed list. readFromParcel reads them back
 * in the same order, and the CREATOR path uses it too. Any new field must go at the same position
 * in both methods.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Rmsg implements Parcelable {

    private String id;
    private String f;
    private String t;
    /**
     * A primitive long, so it is 0 until set and parcels as 0.
     */
    private long time;
    private String fname;
    private User fuser;
    private int mt;
    private String rcon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public User getFuser() {
        return fuser;
    }

    public void setFuser(User fuser) {
        this.fuser = fuser;
    }

    public int getMt() {
        return mt;
    }

    public void setMt(int mt) {
        this.mt = mt;
    }

    public String getRcon() {
        return rcon;
    }

    public void setRcon(String rcon) {
        this.rcon = rcon;
    }

    private ArrayList<Aus> aus;

    public ArrayList<Aus> getAus() {
        return aus;
    }

    public void setAus(ArrayList<Aus> aus) {
        this.aus = aus;
    }

    //**********************for android**********************************************
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(f);
        dest.writeString(t);
        dest.writeLong(time);
        dest.writeString(fname);
        // Nested with its class name so readFromParcel can rebuild it with User's class loader; a
        // null fuser round-trips as null.
        dest.writeParcelable(fuser, flags);
        dest.writeInt(mt);
        dest.writeString(rcon);
        // A null aus is marked as -1 and comes back as null through createTypedArrayList; an empty
        // list comes back as an empty ArrayList.
        dest.writeTypedList(aus);
    }

    public Rmsg() {
    }

    protected Rmsg(Parcel in) {
       readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        id = in.readString();
        f = in.readString();
        t = in.readString();
        time = in.readLong();
        fname = in.readString();
        fuser = in.readParcelable(User.class.getClassLoader());
        mt = in.readInt();
        rcon = in.readString();
        // Uses Aus.CREATOR to rebuild each element, so it depends on Aus writing and reading its
        // own fields in matching order.
        aus = in.createTypedArrayList(Aus.CREATOR);
    }
    public static final Creator<Rmsg> CREATOR = new Creator<Rmsg>() {
        @Override
        public Rmsg createFromParcel(Parcel source) {
            return new Rmsg(source);
        }

        @Override
        public Rmsg[] newArray(int size) {
            return new Rmsg[size];
        }
    };

}
