/*
 * Holds a session search result as a Parcelable: a trans id, a RetMsg return value, a list of
 * SearchSessionItem entries and an int array of page flags. The Parcel constructor and
 * readFromParcel each read the four fields with their own copy of the same code. A change to the
 * field order in writeToParcel has to be made in both.
 */
package com.zalmevel.teams.imlib.callback.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevel.teams.imlib.module.RetMsg;
import com.zalmevel.teams.imlib.module.SearchSessionItem;

import java.util.List;

public class RawSearchSessionResult implements Parcelable {

    private int trans_id;
    private RetMsg ret;
    private List<SearchSessionItem> datas;
    /**
     * Written with writeIntArray, which stores the length before the values; a null array comes
     * back null from createIntArray.
     */
    private int[] pageFlags;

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

    public List<SearchSessionItem> getDatas() {
        return datas;
    }

    public void setDatas(List<SearchSessionItem> datas) {
        this.datas = datas;
    }

    public int[] getPageFlags() {
        return pageFlags;
    }

    public void setPageFlags(int[] pageFlags) {
        this.pageFlags = pageFlags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.trans_id);
        // The RetMsg is nested as a Parcelable and read back with RetMsg's class loader.
        dest.writeParcelable(this.ret, flags);
        dest.writeTypedList(this.datas);
        dest.writeIntArray(this.pageFlags);
    }

    public RawSearchSessionResult() {
    }

    protected RawSearchSessionResult(Parcel in) {
        this.trans_id = in.readInt();
        this.ret = in.readParcelable(RetMsg.class.getClassLoader());
        this.datas = in.createTypedArrayList(SearchSessionItem.CREATOR);
        this.pageFlags = in.createIntArray();
    }

    /**
     * Overwrites all four fields of an existing instance, replacing the list and array with newly
     * created ones.
     */
    public void readFromParcel(Parcel in) {
        this.trans_id = in.readInt();
        this.ret = in.readParcelable(RetMsg.class.getClassLoader());
        this.datas = in.createTypedArrayList(SearchSessionItem.CREATOR);
        this.pageFlags = in.createIntArray();
    }

    public static final Parcelable.Creator<RawSearchSessionResult> CREATOR = new Parcelable.Creator<RawSearchSessionResult>() {
        @Override
        public RawSearchSessionResult createFromParcel(Parcel source) {
            return new RawSearchSessionResult(source);
        }

        @Override
        public RawSearchSessionResult[] newArray(int size) {
            return new RawSearchSessionResult[size];
        }
    };
}
