/*
 * Carries a company's id, name and logo string between Android components as a Parcelable.
 * writeToParcel writes cid, name and logo in that order, and readFromParcel reads them back in the
 * same order. The protected Parcel constructor, reached through CREATOR, only delegates to
 * readFromParcel.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A company (team) known to the IM service.
 */
public class CorpInfo implements Parcelable {
    private String cid;
    private String name;
    private String logo;

    public CorpInfo() {
    }

    protected CorpInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The order must mirror writeToParcel. A new field has to be added at the same position in
     * both methods, or every later string shifts into the wrong field.
     */
    public void readFromParcel(Parcel in) {
        this.cid = in.readString();
        this.name = in.readString();
        this.logo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cid);
        dest.writeString(this.name);
        dest.writeString(this.logo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public static final Creator<CorpInfo> CREATOR = new Creator<CorpInfo>() {
        @Override
        public CorpInfo createFromParcel(Parcel in) {
            return new CorpInfo(in);
        }

        @Override
        public CorpInfo[] newArray(int size) {
            return new CorpInfo[size];
        }
    };
}
