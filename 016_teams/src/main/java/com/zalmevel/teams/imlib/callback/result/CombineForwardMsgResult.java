/*
 * Holds the outcome of a combined forward as a list of Source entries and moves it across
 * processes as a Parcelable. Each Source records a flag, the user, a group id, a message id and
 * its own int result, written and read in that fixed order. The outer object writes only the
 * notice list. The sequence id, type and Ret inherited from BaseResult are therefore not carried
 * through a parcel and come back as 0 and null.
 */
package com.zalmevel.teams.imlib.callback.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevel.teams.imlib.module.User;

import java.util.List;

public class CombineForwardMsgResult extends BaseResult implements Parcelable {

	private List<Source> notice;

	public List<Source> getNotice() {
		return notice;
	}

	public void setNotice(List<Source> notice) {
		this.notice = notice;
	}

	/**
	 * One entry in the notice list; its CREATOR is what lets the outer class rebuild the list with
	 * createTypedArrayList.
	 */
	public static class Source implements Parcelable {
		private int flag;
		private User user;
		private String group_id;
		private String msgid;
		private int ret;

		public int getFlag() {
			return flag;
		}

		public void setFlag(int flag) {
			this.flag = flag;
		}

		public User getUser() {
			return user;
		}

		public void setUser(User user) {
			this.user = user;
		}

		public String getGroup_id() {
			return group_id;
		}

		public void setGroup_id(String group_id) {
			this.group_id = group_id;
		}

		public String getMsgid() {
			return msgid;
		}

		public void setMsgid(String msgid) {
			this.msgid = msgid;
		}

		public int getRet() {
			return ret;
		}

		public void setRet(int ret) {
			this.ret = ret;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.flag);
			// writeParcelable also records the class name, so reading needs User's class loader,
			// and a null user comes back as null.
			dest.writeParcelable(this.user, flags);
			dest.writeString(this.group_id);
			dest.writeString(this.msgid);
			dest.writeInt(this.ret);
		}

		public Source() {
		}

		protected Source(Parcel in) {
			readFromParcel(in);
		}

		public void readFromParcel(Parcel in) {
			this.flag = in.readInt();
			this.user = in.readParcelable(User.class.getClassLoader());
			this.group_id = in.readString();
			this.msgid = in.readString();
			this.ret = in.readInt();
		}

		public static final Parcelable.Creator<Source> CREATOR = new Parcelable.Creator<Source>() {
			@Override
			public Source createFromParcel(Parcel source) {
				return new Source(source);
			}

			@Override
			public Source[] newArray(int size) {
				return new Source[size];
			}
		};
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null list is written as a marker and comes back null from createTypedArrayList, not as
		// an empty list.
		dest.writeTypedList(notice);
	}

	public CombineForwardMsgResult() {
	}

	protected CombineForwardMsgResult(Parcel in) {
		readFromParcel(in);
	}

	public void readFromParcel(Parcel in) {
		this.notice = in.createTypedArrayList(Source.CREATOR);
	}

	public static final Parcelable.Creator<CombineForwardMsgResult> CREATOR = new Parcelable.Creator<CombineForwardMsgResult>() {
		@Override
		public CombineForwardMsgResult createFromParcel(Parcel source) {
			return new CombineForwardMsgResult(source);
		}

		@Override
		public CombineForwardMsgResult[] newArray(int size) {
			return new CombineForwardMsgResult[size];
		}
	};
}
