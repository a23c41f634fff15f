/*
 * Carries four strings (vv, t, n and mt) for one item of a MsgTxt cb list and copies them through
 * a Parcel. writeToParcel writes them in that order and readFromParcel reads them back in the same
 * order. The Parcel constructor used by CREATOR calls readFromParcel, so the two methods must stay
 * in step.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgTxtV implements Parcelable{
    private String vv;

    public String getVv() {
        return vv;
    }

    public void setVv(String vv) {
        this.vv = vv;
    }

    private String t;

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    private String n;

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    private String mt;

    public String getMt() {
        return mt;
    }

    public void setMt(String mt) {
        this.mt = mt;
    }

    //************************for android*************************************


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vv);
        dest.writeString(this.t);
        dest.writeString(this.n);
        dest.writeString(this.mt);
    }

    public MsgTxtV() {
    }

    protected MsgTxtV(Parcel in) {
       readFromParcel(in);
    }

    /**
     * Public so an existing instance can be refilled from a Parcel. Each of the four fields is
     * replaced, and a null that was written comes back as null.
     */
    public void readFromParcel(Parcel in) {
        vv = in.readString();
        t = in.readString();
        n = in.readString();
        mt = in.readString();
    }
    /**
     * MsgTxt.readFromParcel hands this CREATOR to createTypedArrayList to rebuild its cb list.
     */
    public static final Creator<MsgTxtV> CREATOR = new Creator<MsgTxtV>() {
        @Override
        public MsgTxtV createFromParcel(Parcel source) {
            return new MsgTxtV(source);
        }

        @Override
        public MsgTxtV[] newArray(int size) {
            return new MsgTxtV[size];
        }
    };
}
