/*
 * Holds one page of locally stored chat data, with the current page index and total page count,
 * and passes it between components as a Parcelable. After the data is in place, resolveMsg walks
 * every ChatData and every Message in it. For each Message it parses the raw JSON text into a Msg
 * with Gson and attaches the result. readFromParcel does not call resolveMsg, so a receiver that
 * needs the parsed Msg objects must call it itself.
 */
package com.zalmevel.teams.imlib.callback.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevel.teams.common.GsonUtil;
import com.zalmevel.teams.imlib.module.ChatData;
import com.zalmevel.teams.imlib.module.Message;
import com.zalmevel.teams.imlib.module.Msg;

import java.util.ArrayList;
import java.util.List;

public class GetLocalChatResult implements Parcelable {
    private int cur_page_index;
    private int total_page;
    private List<ChatData> datas;

    public int getCur_page_index() {
        return cur_page_index;
    }

    public void setCur_page_index(int cur_page_index) {
        this.cur_page_index = cur_page_index;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public List<ChatData> getDatas() {
        return datas;
    }

    public void setDatas(List<ChatData> datas) {
        this.datas = datas;
    }

    /**
     * Returns at once on a null or empty list and skips ChatData entries whose message list is
     * null or empty, so it can be called on any result.
     */
    public void resolveMsg() {
        if (datas == null || datas.isEmpty()) {
            return;
        }

        for (ChatData data : datas) {
            ArrayList<Message> messageList = data.getDatas();

            if (messageList == null || messageList.isEmpty()) {
                continue;
            }

            for (Message message : messageList) {
                // Parsing runs again on every call and overwrites any Msg set before.
                Msg msg = GsonUtil.getObject(message.getMsg(), Msg.class);
                message.setMsgO(msg);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cur_page_index);
        dest.writeInt(this.total_page);
        dest.writeTypedList(this.datas);
    }

    public GetLocalChatResult() {
    }

    protected GetLocalChatResult(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.cur_page_index = in.readInt();
        this.total_page = in.readInt();
        this.datas = in.createTypedArrayList(ChatData.CREATOR);
    }

    public static final Parcelable.Creator<GetLocalChatResult> CREATOR = new Parcelable.Creator<GetLocalChatResult>() {
        @Override
        public GetLocalChatResult createFromParcel(Parcel source) {
            return new GetLocalChatResult(source);
        }

        @Override
        public GetLocalChatResult[] newArray(int size) {
            return new GetLocalChatResult[size];
        }
    };
}
