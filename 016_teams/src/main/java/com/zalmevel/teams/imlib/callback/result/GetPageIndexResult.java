/*
 * Carries the starting page index and total page count used to open chat history at a given
 * message, as a Parcelable whose two ints are written and read in the same order.
 */
package com.zalmevel.teams.imlib.callback.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 将聊天记录跳转越指定消息
 *
 */
public class GetPageIndexResult implements Parcelable {

	/** 起始加载页码 */
	private int pageIndex;
	/** 总页数 */
	private int totalPage;

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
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
		// Order is page index then total page, and readFromParcel reads them back in that order
		// because a Parcel keeps no field names.
		dest.writeInt(this.pageIndex);
		dest.writeInt(this.totalPage);
	}

	public GetPageIndexResult() {
	}

	protected GetPageIndexResult(Parcel in) {
		readFromParcel(in);
	}

	public void readFromParcel(Parcel in) {
		this.pageIndex = in.readInt();
		this.totalPage = in.readInt();
	}

	public static final Parcelable.Creator<GetPageIndexResult> CREATOR = new Parcelable.Creator<GetPageIndexResult>() {
		@Override
		public GetPageIndexResult createFromParcel(Parcel source) {
			return new GetPageIndexResult(source);
		}

		@Override
		public GetPageIndexResult[] newArray(int size) {
			return new GetPageIndexResult[size];
		}
	};
}
