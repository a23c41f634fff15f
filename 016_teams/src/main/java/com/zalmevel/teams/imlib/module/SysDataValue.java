/*
 * Holds two longs, a nested MsgEntity and ModDataValue, two strings, an int and a string-to-string
 * map, and flattens them into an Android Parcel. writeToParcel writes the scalar and nested fields
 * in a fixed sequence, then writes the map as a count followed by key/value pairs. readFromParcel
 * consumes the same sequence and rebuilds the map. Both constructors leave ups non-null, and
 * writeToParcel requires that when it reads the map's size.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class SysDataValue implements Parcelable {

    /**
     * Starts ups as an empty map, so an object that never had setUps called still writes a count
     * of 0.
     */
    public SysDataValue() {
        super();
        ups = new HashMap<String, String>();
    }

    private long group;

    private long type;

    private MsgEntity et;

    private ModDataValue mod;

    private String u;

    private String ot;

    private int tpl;

    private Map<String, String> ups;

    public long getGroup() {
        return group;
    }

    public void setGroup(long group) {
        this.group = group;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public MsgEntity getEt() {
        return et;
    }

    public void setEt(MsgEntity et) {
        this.et = et;
    }

    public ModDataValue getMod() {
        return mod;
    }

    public void setMod(ModDataValue mod) {
        this.mod = mod;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public String getOt() {
        return ot;
    }

    public void setOt(String ot) {
        this.ot = ot;
    }

    public int getTpl() {
        return tpl;
    }

    public void setTpl(int tpl) {
        this.tpl = tpl;
    }

    /**
     * Stores the caller's map reference, so later changes to that map appear in the next
     * writeToParcel. ups must be non-null whenever writeToParcel runs.
     */
    public void setUps(Map<String, String> ups) {
        this.ups = ups;
    }

    public Map<String, String> getUps() {
        return ups;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SysDataValue> CREATOR = new Creator<SysDataValue>() {
        @Override
        public SysDataValue createFromParcel(Parcel in) {
            return new SysDataValue(in);
        }

        @Override
        public SysDataValue[] newArray(int size) {
            return new SysDataValue[size];
        }
    };

    protected SysDataValue(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        group=in.readLong();
        type=in.readLong();
        // Each nested object is read with its own class's loader. The reads must keep the write
        // order, with et before mod.
        et=in.readParcelable(MsgEntity.class.getClassLoader());
        mod=in.readParcelable(ModDataValue.class.getClassLoader());
        u=in.readString();
        ot=in.readString();
        tpl=in.readInt();
        // The map is read as a count followed by that many key/value string pairs. For example, a
        // count of 2 followed by a,1,b,2 rebuilds {a=1, b=2}. The new HashMap replaces any map
        // held before.
        int size=in.readInt();
        ups=new HashMap<String,String>(size);
        for(int i=0;i<size;i++){
            String key=in.readString();
            String value=in.readString();
            ups.put(key,value);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(group);
        dest.writeLong(type);
        dest.writeParcelable(et,flags);
        dest.writeParcelable(mod,flags);
        dest.writeString(u);
        dest.writeString(ot);
        dest.writeInt(tpl);

        // The count goes first so that readFromParcel knows how many pairs follow. Pairs appear in
        // the map's iteration order, and the reader does not depend on that order because it puts
        // each pair by key.
        dest.writeInt(ups.size());
        for(Map.Entry<String,String> entry:ups.entrySet()){
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }
}
