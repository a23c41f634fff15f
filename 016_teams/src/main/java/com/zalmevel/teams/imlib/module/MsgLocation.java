/*
 * Holds the place of a location message and passes it between Android components as a Parcelable.
 * All five values, latitude and longitude included, are kept as strings, so nothing is parsed or
 * rounded here and callers parse them if they need numbers. The object can be filled by the full
 * constructor, by the setters or by readFromParcel. writeToParcel and readFromParcel share the
 * order name, addr, lat, lng, coordtype.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The location of a location message: place name, address, latitude, longitude and their coordinate system.
 */
public class MsgLocation implements Parcelable {
    private String name;
    private String addr;
    private String lat;
    private String lng;
    private String coordtype;

    public MsgLocation() {
    }

    /**
     * The argument order is name, addr, lat, lng, coordtype. Because every argument is a String,
     * passing lat and lng swapped still compiles.
     */
    public MsgLocation(String name, String addr, String lat, String lng, String coordtype) {
        this.name = name;
        this.addr = addr;
        this.lat = lat;
        this.lng = lng;
        this.coordtype = coordtype;
    }

    protected MsgLocation(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads in the same order writeToParcel writes. All five fields are Strings, so a mismatch
     * would shift values silently rather than fail.
     */
    public void readFromParcel(Parcel in) {
        this.name = in.readString();
        this.addr = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.coordtype = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.addr);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.coordtype);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getCoordtype() {
        return coordtype;
    }

    public void setCoordtype(String coordtype) {
        this.coordtype = coordtype;
    }

    public static final Creator<MsgLocation> CREATOR = new Creator<MsgLocation>() {
        @Override
        public MsgLocation createFromParcel(Parcel in) {
            return new MsgLocation(in);
        }

        @Override
        public MsgLocation[] newArray(int size) {
            return new MsgLocation[size];
        }
    };
}
