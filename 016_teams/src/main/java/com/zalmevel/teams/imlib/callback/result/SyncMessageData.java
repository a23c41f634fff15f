/*
 * Bundles one page of synced chat data: paging flags and a list of ChatData, each holding Message
 * objects whose payload is still a JSON string. resolveMsg parses each payload into a Msg and
 * stores it back on its message. It must run before any code reads the parsed Msg. Parceling
 * writes the two booleans as bytes, then end_flag, then the list, and readFromParcel reads them in
 * that order.
 */
package com.zalmevel.teams.imlib.callback.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevel.teams.common.GsonUtil;
import com.zalmevel.teams.imlib.module.ChatData;
import com.zalmevel.teams.imlib.module.Message;
import com.zalmevel.teams.imlib.module.Msg;

import java.util.ArrayList;

public class SyncMessageData implements Parcelable {

    public int                  end_flag;          //结束标志
    public boolean                  is_last_page;      //是否为最后一页
    public boolean                  is_sequence;       //数据是否按顺序排列
    public ArrayList<ChatData> datas;

    /**
     * Returns early on a null or empty list. A ChatData whose message list is null or empty is
     * skipped.
     */
    public void resolveMsg() {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        for (ChatData chatData : datas) {
            ArrayList<Message> messageArrayList = chatData.getDatas();
            if (messageArrayList != null && !messageArrayList.isEmpty()) {
                for (Message message : messageArrayList) {
                    // Parses the raw string from getMsg with GsonUtil and attaches the result
                    // unchanged through setMsgO.
                    Msg msg = GsonUtil.getObject(message.getMsg(), Msg.class);
                    message.setMsgO(msg);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order differs from the declaration order. readFromParcel follows the same
        // order, so the two must change together.
        dest.writeByte(this.is_last_page ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_sequence ? (byte) 1 : (byte) 0);
        dest.writeInt(this.end_flag);
        dest.writeTypedList(this.datas);
    }

    public SyncMessageData() {
    }

    protected SyncMessageData(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.is_last_page = in.readByte() != 0;
        this.is_sequence = in.readByte() != 0;
        this.end_flag = in.readInt();
        this.datas = in.createTypedArrayList(ChatData.CREATOR);
    }

    public static final Parcelable.Creator<SyncMessageData> CREATOR = new Parcelable.Creator<SyncMessageData>() {
        @Override
        public SyncMessageData createFromParcel(Parcel source) {
            return new SyncMessageData(source);
        }

        @Override
        public SyncMessageData[] newArray(int size) {
            return new SyncMessageData[size];
        }
    };
}
