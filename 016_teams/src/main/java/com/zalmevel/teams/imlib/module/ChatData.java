/*
 * Bundles a list of Message objects with three sender or group identifiers so they can cross a
 * Parcel as one value; the parcel constructor and readFromParcel read back exactly what
 * writeToParcel writes, in the same order.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * description: 消息列表
 */

public class ChatData implements Parcelable {

    private ArrayList<Message> datas;
    private String from_cid;
    private String from_uid;
    private String group_id;

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public ArrayList<Message> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<Message> datas) {
        this.datas = datas;
    }

    public String getFrom_cid() {
        return from_cid;
    }

    public void setFrom_cid(String from_cid) {
        this.from_cid = from_cid;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker and comes back as null from
        // createTypedArrayList, not as an empty list.
        dest.writeTypedList(this.datas);
        dest.writeString(this.from_cid);
        dest.writeString(this.from_uid);
        dest.writeString(this.group_id);
    }

    public ChatData() {
    }

    protected ChatData(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // Each element is rebuilt by Message.CREATOR, so it must read exactly what each Message
        // wrote for itself.
        this.datas = in.createTypedArrayList(Message.CREATOR);
        this.from_cid = in.readString();
        this.from_uid = in.readString();
        this.group_id = in.readString();
    }

    public static final Parcelable.Creator<ChatData> CREATOR = new Parcelable.Creator<ChatData>() {
        @Override
        public ChatData createFromParcel(Parcel source) {
            return new ChatData(source);
        }

        @Override
        public ChatData[] newArray(int size) {
            return new ChatData[size];
        }
    };
}
