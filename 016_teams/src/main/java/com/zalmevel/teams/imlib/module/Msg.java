/*
 * Holds one chat message as flat string fields plus nested content parts, and moves it across
 * Android component or process boundaries through a Parcel. writeToParcel and readFromParcel walk
 * the same nineteen fields in the same order, and the Parcel constructor used by CREATOR delegates
 * to readFromParcel, so the two lists must change together. Nested values are written and read
 * through the parcel code of MsgDataValue, SysDataValue and Rmsg. senderIsMe compares the sender
 * fields with the login identity held by SharedPreferencesUtil.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalmevel.teams.imlib.SharedPreferencesUtil;

import java.util.ArrayList;

/**
 * 讯息内容
 */
public class Msg implements Parcelable {
    //讯息版本
    private String ver = "1";
    //讯息标识
    private String guid = "0";
    private String cnt = "0";
    //用户讯息递送顺序
    private String idx = "0";
    //讯息类型
    private String type = "1";
    //预览类型
    private String typeBak;
    //发送方用户号码
    private String suid;
    //发送方公司编号
    private String scid;
    //发送方显示名称
    private String sname;
    /**
     * The ordered content parts of the message. After unparcelling this is null when a null list
     * was written, because writeTypedList records a null list as -1 and createTypedArrayList turns
     * that back into null.
     */
    private ArrayList<MsgDataValue> dt;
    private SysDataValue sys;
    //图片、文件本地路径
    private String LocalPath;
    //客户端类型
    private String dev = "1";
    private String display;
    /**
     * rmsg and ref share the Rmsg type and are read with the same class loader, one after the
     * other, so their parcel order must not be swapped.
     */
    private Rmsg rmsg;
    private Rmsg ref;

    /**
     * In the parcel layout oid comes before ext, which differs from the order of these
     * declarations.
     */
    private String ext;
    private String oid;
    private String mid;

    /**
     * The string defaults above apply only to instances made here; the Parcel path replaces every
     * field, including with null.
     */
    public Msg() {
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getCnt() {
        return cnt;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public String getIdx() {
        return idx;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeBak() {
        return typeBak;
    }

    public void setTypeBak(String typeBak) {
        this.typeBak = typeBak;
    }

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public String getScid() {
        return scid;
    }

    public void setScid(String scid) {
        this.scid = scid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public ArrayList<MsgDataValue> getDt() {
        return dt;
    }

    public void setDt(ArrayList<MsgDataValue> dt) {
        this.dt = dt;
    }

    public SysDataValue getSys() {
        return sys;
    }

    public void setSys(SysDataValue sys) {
        this.sys = sys;
    }

    public String getLocalPath() {
        return LocalPath;
    }

    public void setLocalPath(String localPath) {
        LocalPath = localPath;
    }

    public String getDev() {
        return dev;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public Rmsg getRmsg() {
        return rmsg;
    }

    public void setRmsg(Rmsg rmsg) {
        this.rmsg = rmsg;
    }

    public Rmsg getRef() {
        return ref;
    }

    public void setRef(Rmsg ref) {
        this.ref = ref;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes is the wire layout. readFromParcel must read in exactly this order,
        // or every later field is read from the wrong position.
        dest.writeString(this.ver);
        dest.writeString(this.guid);
        dest.writeString(this.cnt);
        dest.writeString(this.idx);
        dest.writeString(this.type);
        dest.writeString(this.typeBak);
        dest.writeString(this.suid);
        dest.writeString(this.scid);
        dest.writeString(this.sname);
        // A typed list stores the element count and then each element without its class name, so
        // the reader must supply MsgDataValue.CREATOR.
        dest.writeTypedList(this.dt);
        // writeParcelable stores the concrete class name before the content, or a null marker when
        // sys is null.
        dest.writeParcelable(this.sys, flags);
        dest.writeString(this.LocalPath);
        dest.writeString(this.dev);
        dest.writeString(this.display);
        dest.writeParcelable(this.rmsg, flags);
        dest.writeParcelable(this.ref, flags);
        dest.writeString(this.oid);
        dest.writeString(this.ext);
        dest.writeString(this.mid);
    }

    protected Msg(Parcel in) {
        readFromParcel(in);
    }

    /**
     * This is public so an existing instance can be refilled. It overwrites every field and does
     * not restore the defaults, so a null that was written stays null.
     */
    public void readFromParcel(Parcel in){
        this.ver = in.readString();
        this.guid = in.readString();
        this.cnt = in.readString();
        this.idx = in.readString();
        this.type = in.readString();
        this.typeBak = in.readString();
        this.suid = in.readString();
        this.scid = in.readString();
        this.sname = in.readString();
        this.dt = in.createTypedArrayList(MsgDataValue.CREATOR);
        // The class loader resolves the class name stored by writeParcelable. The call returns
        // null when a null was written.
        this.sys = in.readParcelable(SysDataValue.class.getClassLoader());
        this.LocalPath = in.readString();
        this.dev = in.readString();
        this.display = in.readString();
        this.rmsg = in.readParcelable(Rmsg.class.getClassLoader());
        this.ref = in.readParcelable(Rmsg.class.getClassLoader());
        this.oid = in.readString();
        this.ext = in.readString();
        this.mid = in.readString();
    }

    /**
     * Android rebuilds a Msg from a Parcel through this object. newArray returns an array of the
     * given size filled with nulls.
     */
    public static final Parcelable.Creator<Msg> CREATOR = new Parcelable.Creator<Msg>() {
        @Override
        public Msg createFromParcel(Parcel source) {
            return new Msg(source);
        }

        @Override
        public Msg[] newArray(int size) {
            return new Msg[size];
        }
    };

    /**
     * 发送者是否是当前用户本身
     *
     * @return true 表示发送者是当前用户
     */
    public boolean senderIsMe() {
        // Both the company and the user id must match. TextUtils.equals treats two nulls as equal.
        // For example, scid "10" and suid "7" against login cid "10" and uid "7" gives true, while
        // login uid "8" gives false.
        return TextUtils.equals(scid, SharedPreferencesUtil.getLoginCid())
                && TextUtils.equals(suid, SharedPreferencesUtil.getLoginUid());
    }


}
