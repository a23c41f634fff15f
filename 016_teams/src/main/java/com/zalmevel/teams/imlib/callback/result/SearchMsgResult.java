/*
 * Carries a search reply across processes as a Parcelable: a transaction number, a RetMsg status
 * and a list of SearchMsgItem hits. writeToParcel and readFromParcel must keep the same field
 * order (int, parcelable, typed list), because a Parcel is read back in sequence and keeps no
 * field names. Both the Parcel constructor and CREATOR route through readFromParcel.
 */
package com.zalmevel.teams.imlib.callback.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevel.teams.imlib.module.RetMsg;
import com.zalmevel.teams.imlib.module.SearchMsgItem;

import java.util.ArrayList;
import java.util.List;

public class SearchMsgResult implements Parcelable {

    /**
     * Stays 1 when the object comes from the no-argument constructor and is never set.
     */
    private int                  trans_id = 1;
    private RetMsg               ret;
    /**
     * Starts as an empty list so getDatas returns a list on a new object. readFromParcel replaces
     * it with the list it decodes.
     */
    private List<SearchMsgItem>  datas    = new ArrayList<SearchMsgItem>();

    public int getTrans_id() {
        return trans_id;
    }

    public void setTrans_id(int trans_id) {
        this.trans_id = trans_id;
    }

    public RetMsg getRet() {
        return ret;
    }

    public void setRet(RetMsg ret) {
        this.ret = ret;
    }

    public List<SearchMsgItem> getDatas() {
        return datas;
    }

    public void setDatas(List<SearchMsgItem> datas) {
        this.datas = datas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.trans_id);
        dest.writeParcelable(this.ret, flags);
        dest.writeTypedList(this.datas);
    }

    public SearchMsgResult() {
    }

    protected SearchMsgResult(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.trans_id = in.readInt();
        this.ret = in.readParcelable(RetMsg.class.getClassLoader());
        // createTypedArrayList builds a new list with SearchMsgItem.CREATOR. It returns null when
        // a null list was written.
        this.datas = in.createTypedArrayList(SearchMsgItem.CREATOR);
    }

    public static final Parcelable.Creator<SearchMsgResult> CREATOR = new Parcelable.Creator<SearchMsgResult>() {
        @Override
        public SearchMsgResult createFromParcel(Parcel source) {
            return new SearchMsgResult(source);
        }

        @Override
        public SearchMsgResult[] newArray(int size) {
            return new SearchMsgResult[size];
        }
    };
}
