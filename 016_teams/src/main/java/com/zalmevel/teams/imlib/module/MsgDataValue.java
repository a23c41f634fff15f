/*
 * Groups the content of one message part, with one optional slot per content kind (text, image,
 * file, link, location, audio, video, entity) plus tl and a list of sl entries. The nine single
 * slots are written with writeParcelable, so each carries its class name or a null marker, and the
 * sl list is written last as a typed list. readFromParcel reads them back in the same order. Msg
 * keeps a list of these and rebuilds them through CREATOR.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 消息内容
 */
public class MsgDataValue implements Parcelable {
    // 描述 标准文本消息
    private MsgTxt txt;
    // 描述 图片
    private MsgImg img;
    // 描述 文件
    private MsgFile file;
    // 描述 链接
    private MsgLnk lnk;
    // 描述 定位
    private MsgLocation location;
    // 描述 音频
    private MsgMedia media;
    // 描述 视频
    private MsgVideo video;
    // 描述 实例
    private MsgEntity entity;
    private MsgTl tl;
    /**
     * Written last as a typed list. Comes back null when a null list was written.
     */
    private ArrayList<MsgSl> sl;

    public MsgTxt getTxt() {
        return txt;
    }

    public void setTxt(MsgTxt txt) {
        this.txt = txt;
    }

    public MsgImg getImg() {
        return img;
    }

    public void setImg(MsgImg img) {
        this.img = img;
    }

    public MsgFile getFile() {
        return file;
    }

    public void setFile(MsgFile file) {
        this.file = file;
    }

    public MsgLnk getLnk() {
        return lnk;
    }

    public void setLnk(MsgLnk lnk) {
        this.lnk = lnk;
    }

    public MsgLocation getLocation() {
        return location;
    }

    public void setLocation(MsgLocation location) {
        this.location = location;
    }

    public MsgMedia getMedia() {
        return media;
    }

    public void setMedia(MsgMedia media) {
        this.media = media;
    }

    public MsgVideo getVideo() {
        return video;
    }

    public void setVideo(MsgVideo video) {
        this.video = video;
    }

    public MsgEntity getEntity() {
        return entity;
    }

    public void setEntity(MsgEntity entity) {
        this.entity = entity;
    }

    public MsgTl getTl() {
        return tl;
    }

    public void setTl(MsgTl tl) {
        this.tl = tl;
    }

    /**
     * Leaves every slot null, so callers fill only the kinds that the part holds, and the getters
     * may return null.
     */
    public MsgDataValue() {

    }

    public ArrayList<MsgSl> getSl() {
        return sl;
    }

    public void setSl(ArrayList<MsgSl> sl) {
        this.sl = sl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Slots are written in declaration order, and readFromParcel must follow the same order.
        dest.writeParcelable(this.txt, flags);
        dest.writeParcelable(this.img, flags);
        dest.writeParcelable(this.file, flags);
        dest.writeParcelable(this.lnk, flags);
        dest.writeParcelable(this.location, flags);
        dest.writeParcelable(this.media, flags);
        dest.writeParcelable(this.video, flags);
        dest.writeParcelable(this.entity, flags);
        dest.writeParcelable(this.tl, flags);
        // A typed list stores no class name per element, which is why the reader passes
        // MsgSl.CREATOR.
        dest.writeTypedList(this.sl);
    }

    protected MsgDataValue(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Public so an existing instance can be refilled. It overwrites every slot, including with
     * null.
     */
    public void readFromParcel(Parcel in){
        this.txt = in.readParcelable(MsgTxt.class.getClassLoader());
        this.img = in.readParcelable(MsgImg.class.getClassLoader());
        this.file = in.readParcelable(MsgFile.class.getClassLoader());
        this.lnk = in.readParcelable(MsgLnk.class.getClassLoader());
        this.location = in.readParcelable(MsgLocation.class.getClassLoader());
        this.media = in.readParcelable(MsgMedia.class.getClassLoader());
        this.video = in.readParcelable(MsgVideo.class.getClassLoader());
        this.entity = in.readParcelable(MsgEntity.class.getClassLoader());
        // The class loader resolves the class name that writeParcelable stored for tl.
        this.tl = in.readParcelable(MsgTl.class.getClassLoader());
        this.sl = in.createTypedArrayList(MsgSl.CREATOR);
    }

    /**
     * newArray returns an array of null entries of the requested size.
     */
    public static final Parcelable.Creator<MsgDataValue> CREATOR = new Parcelable.Creator<MsgDataValue>() {
        @Override
        public MsgDataValue createFromParcel(Parcel source) {
            return new MsgDataValue(source);
        }

        @Override
        public MsgDataValue[] newArray(int size) {
            return new MsgDataValue[size];
        }
    };
}
