/*
 * Bundles a list of Messages with the from_cid and from_uid strings so they can travel as a
 * Parcelable. The no-argument constructor leaves all three fields null, while the Parcel
 * constructor fills them through readFromParcel. Writing and reading must follow the same order:
 * list, then from_cid, then from_uid.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SingleChatData implements Parcelable {
    private ArrayList<Message> datas;
    private String from_cid;
    private String from_uid;

    public SingleChatData(ArrayList<Message> datas, String from_cid, String from_uid) {
        this.datas = datas;
        this.from_cid = from_cid;
        this.from_uid = from_uid;
    }

    public SingleChatData() {
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null datas list is written as a marker that createTypedArrayList later turns back into
        // null.
        dest.writeTypedList(this.datas);
        dest.writeString(this.from_cid);
        dest.writeString(this.from_uid);
    }

    protected SingleChatData(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.datas = in.createTypedArrayList(Message.CREATOR);
        // Both values are plain strings, so reading them out of write order would silently swap
        // from_cid and from_uid.
        this.from_cid = in.readString();
        this.from_uid = in.readString();
    }

    public static final Parcelable.Creator<SingleChatData> CREATOR = new Parcelable.Creator<SingleChatData>() {
        @Override
        public SingleChatData createFromParcel(Parcel source) {
            return new SingleChatData(source);
        }

        @Override
        public SingleChatData[] newArray(int size) {
            return new SingleChatData[size];
        }
    };
}
