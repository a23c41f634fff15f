/*
 * Carries read status for messages in one conversation, named by cid, uid, group id and an int
 * type, as a Parcelable. It holds a list of MsgReadStatus entries and a separate list of received
 * message ids. writeToParcel and readFromParcel walk the fields in the same order. The typed list
 * is rebuilt with MsgReadStatus.CREATOR and the id list as a String ArrayList.
 */
package com.zalmevel.teams.imlib.callback.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetMsgReadStatusResult implements Parcelable {

    private String cid;
    private String uid;
    private String group_id;
    private int type;
    /**
     * Each entry pairs a message id with its unread count and status code.
     */
    private List<MsgReadStatus> datas;
    private List<String> recv_msgids;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<MsgReadStatus> getDatas() {
        return datas;
    }

    public void setDatas(List<MsgReadStatus> datas) {
        this.datas = datas;
    }

    public List<String> getRecv_msgids() {
        return recv_msgids;
    }

    public void setRecv_msgids(List<String> recv_msgids) {
        this.recv_msgids = recv_msgids;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and lists may be null; writeString, writeTypedList and writeStringList record a
        // null so the read side gets null back, not an empty value.
        dest.writeString(this.cid);
        dest.writeString(this.uid);
        dest.writeString(this.group_id);
        dest.writeInt(this.type);
        dest.writeTypedList(this.datas);
        dest.writeStringList(this.recv_msgids);
    }

    public GetMsgReadStatusResult() {
    }

    protected GetMsgReadStatusResult(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.cid = in.readString();
        this.uid = in.readString();
        this.group_id = in.readString();
        this.type = in.readInt();
        // The list must be read right after type, exactly where writeToParcel put it, or every
        // later field is misread.
        this.datas = in.createTypedArrayList(MsgReadStatus.CREATOR);
        this.recv_msgids = in.createStringArrayList();
    }

    public static final Parcelable.Creator<GetMsgReadStatusResult> CREATOR = new Parcelable.Creator<GetMsgReadStatusResult>() {
        @Override
        public GetMsgReadStatusResult createFromParcel(Parcel source) {
            return new GetMsgReadStatusResult(source);
        }

        @Override
        public GetMsgReadStatusResult[] newArray(int size) {
            return new GetMsgReadStatusResult[size];
        }
    };
}
