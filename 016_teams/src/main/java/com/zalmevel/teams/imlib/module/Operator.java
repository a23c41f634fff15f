/*
 * Carries the person named in a system message as three strings (id, company id and name) and
 * passes it between Android components as a Parcelable. writeToParcel emits id, cid and nm in that
 * order. readFromParcel, which the Parcel constructor behind CREATOR calls, reads them back in
 * that same order.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A person named in a system message (the one who added or changed it): id, company id and name.
 */
public class Operator implements Parcelable {
    private String id;
    private String cid;
    private String nm;

    public Operator() {
    }

    protected Operator(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The order must stay in step with writeToParcel. All three fields are Strings, so a swap
     * would go unnoticed rather than fail.
     */
    public void readFromParcel(Parcel in) {
        this.id = in.readString();
        this.cid = in.readString();
        this.nm = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.cid);
        dest.writeString(this.nm);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public static final Creator<Operator> CREATOR = new Creator<Operator>() {
        @Override
        public Operator createFromParcel(Parcel in) {
            return new Operator(in);
        }

        @Override
        public Operator[] newArray(int size) {
            return new Operator[size];
        }
    };
}
