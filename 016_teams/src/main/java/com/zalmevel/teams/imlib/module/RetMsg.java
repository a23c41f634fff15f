/*
 * Pairs an int result code with a message string and parcels them in that order: int first, then
 * string. Both Parcel paths go through readFromParcel.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class RetMsg implements Parcelable{
	/**
	 * A primitive, so a RetMsg made with the no-argument constructor reports 0 until setRet is
	 * called.
	 */
	private int ret;

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public String getRet_msg() {
		return ret_msg;
	}

	public void setRet_msg(String ret_msg) {
		this.ret_msg = ret_msg;
	}

	private String ret_msg;

	//*********************for  android**********************************************
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.ret);
		dest.writeString(this.ret_msg);
	}

	public RetMsg() {
	}

	protected RetMsg(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Reads the int before the string, matching writeToParcel; a null ret_msg comes back as null.
	 */
	public void readFromParcel(Parcel in) {
		this.ret = in.readInt();
		this.ret_msg = in.readString();
	}

	public static final Creator<RetMsg> CREATOR = new Creator<RetMsg>() {
		@Override
		public RetMsg createFromParcel(Parcel source) {
			return new RetMsg(source);
		}

		@Override
		public RetMsg[] newArray(int size) {
			return new RetMsg[size];
		}
	};
}
