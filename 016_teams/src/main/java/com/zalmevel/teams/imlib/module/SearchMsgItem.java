/*
 * Holds one message search result and copies it through a Parcel: id, sender name, sender User,
 * send time, content, styled content and an int display value. writeToParcel writes the fields in
 * declaration order, with the User nested through writeParcelable. readFromParcel reads them back
 * in the same order, and the CREATOR path uses it too.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchMsgItem implements Parcelable {
	private String msgId;
	private String senderName;
	private User sender;
	private long sendTime;
	private String content;
	private String styleContent;
	/**
	 * An int and not a boolean; isDisplay returns it unchanged, and it parcels as an int.
	 */
	private int display;

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public User getSender() {
		return sender;
	}

	public void setSender(User sender) {
		this.sender = sender;
	}

	public long getSendTime() {
		return sendTime;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getStyleContent() {
		return styleContent;
	}

    public void setStyleContent(String styleContent) {
        this.styleContent = styleContent;
    }

    /**
     * Returns the raw int as stored; no conversion to true or false happens here.
     */
    public int isDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

	//***************************for android******************************************
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.msgId);
		dest.writeString(this.senderName);
		// A null sender is written as a null marker and read back as null by readParcelable with
		// User's class loader.
		dest.writeParcelable(this.sender, flags);
		dest.writeLong(this.sendTime);
		dest.writeString(this.content);
		dest.writeString(this.styleContent);
		// Written last, after styleContent, and readFromParcel reads it last too.
		dest.writeInt(display);
	}

	public SearchMsgItem() {
	}

	protected SearchMsgItem(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Public so an existing item can be refilled; all seven fields are replaced in write order.
	 */
	public void readFromParcel(Parcel in) {
		this.msgId = in.readString();
		this.senderName = in.readString();
		this.sender = in.readParcelable(User.class.getClassLoader());
		this.sendTime = in.readLong();
		this.content = in.readString();
		this.styleContent = in.readString();
		display = in.readInt();
	}

	public static final Creator<SearchMsgItem> CREATOR = new Creator<SearchMsgItem>() {
		@Override
		public SearchMsgItem createFromParcel(Parcel source) {
			return new SearchMsgItem(source);
		}

		@Override
		public SearchMsgItem[] newArray(int size) {
			return new SearchMsgItem[size];
		}
	};
}
