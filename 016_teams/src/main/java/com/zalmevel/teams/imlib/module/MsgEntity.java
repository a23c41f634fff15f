/*
 * Describes an entity carried in a message part (id, title, summary, a numeric type, a link and a
 * preview image address), which travels through a Parcel as six values. The ups map lives only in
 * memory: field initialisers run before the Parcel constructor body, so an unparcelled entity gets
 * a fresh empty map. The Parcel constructor and readFromParcel each keep their own copy of the
 * read sequence, and both must match writeToParcel.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述 实例
 */
public class MsgEntity implements Parcelable {
    //实例编号
    private String id = "";
    //实例标题
    private String nm = "";
    //实例简介
    private String me = "";
    //实例类型
    private long etype;
    //链接
    private String u = "";
    //预览图片
    private String imgu = "";

    //扩展属性（不写入 Parcel）
    private Map<String, String> ups = new HashMap<>();

    public MsgEntity() {
    }

    /**
     * Leaves u and imgu at "" and ups at an empty map.
     */
    public MsgEntity(String id, String nm, String me, long etype) {
        this.id = id;
        this.nm = nm;
        this.me = me;
        this.etype = etype;
    }

    protected MsgEntity(Parcel in) {
        this.id = in.readString();
        this.nm = in.readString();
        this.me = in.readString();
        // etype is a long read between strings, and its position must mirror writeToParcel.
        this.etype = in.readLong();
        this.u = in.readString();
        this.imgu = in.readString();
    }

    /**
     * Runs the same sequence as the Parcel constructor. Refilling an instance this way leaves ups
     * as it was.
     */
    public void readFromParcel(Parcel in){
        this.id = in.readString();
        this.nm = in.readString();
        this.me = in.readString();
        this.etype = in.readLong();
        this.u = in.readString();
        this.imgu = in.readString();
    }

    public static final Parcelable.Creator<MsgEntity> CREATOR = new Parcelable.Creator<MsgEntity>() {
        @Override
        public MsgEntity createFromParcel(Parcel in) {
            return new MsgEntity(in);
        }

        @Override
        public MsgEntity[] newArray(int size) {
            return new MsgEntity[size];
        }
    };

    /**
     * Returns the map held in the field itself, so changes made through it show up in this entity.
     */
    public Map<String, String> getUps() {
        return ups;
    }

    public void setUps(Map<String, String> ups) {
        this.ups = ups;
    }

    public long getEtype() {
        return etype;
    }

    public void setEtype(long etype) {
        this.etype = etype;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public String getImgu() {
        return imgu;
    }

    public void setImgu(String imgu) {
        this.imgu = imgu;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getMe() {
        return me;
    }

    public void setMe(String me) {
        this.me = me;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.nm);
        parcel.writeString(this.me);
        // Written as a full 64-bit value. A reader must call readLong at this same position.
        parcel.writeLong(this.etype);
        parcel.writeString(this.u);
        parcel.writeString(this.imgu);
    }
}
