/*
 * Carries a page size and total page count as a Parcelable, two ints written and read in the same
 * order. Both stay 0 when the no-argument constructor is used and nothing is set.
 */
package com.zalmevel.teams.imlib.callback.result;

import android.os.Parcel;
import android.os.Parcelable;

public class InitLocalDataResult implements Parcelable {
    /**
     * No link between pageSize and totalPage is enforced here; each is stored exactly as set.
     */
    private int pageSize;

    private int totalPage;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Page size goes first, and readFromParcel must read in this order because the Parcel
        // holds only raw ints.
        dest.writeInt(this.pageSize);
        dest.writeInt(this.totalPage);
    }

    public InitLocalDataResult() {
    }

    protected InitLocalDataResult(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.pageSize = in.readInt();
        this.totalPage = in.readInt();
    }

    public static final Parcelable.Creator<InitLocalDataResult> CREATOR = new Parcelable.Creator<InitLocalDataResult>() {
        @Override
        public InitLocalDataResult createFromParcel(Parcel source) {
            return new InitLocalDataResult(source);
        }

        @Override
        public InitLocalDataResult[] newArray(int size) {
            return new InitLocalDataResult[size];
        }
    };
}
