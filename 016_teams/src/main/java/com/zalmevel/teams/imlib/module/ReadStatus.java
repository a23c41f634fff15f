/*
 * Records a read state as dev, status, time and a User, and parcels them in that order. The User
 * is nested with writeParcelable and rebuilt with User's class loader. The fields are public and
 * also have setters, so they can be changed either way.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class ReadStatus implements Parcelable{

	/**
	 * A new instance has dev 1, status 0, time 0 and user null.
	 */
	public int dev = 1;
	public int status= 0;
	public long time;
	public User user;

	public int getDev() {
		return dev;
	}

	public void setDev(int dev) {
		this.dev = dev;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	//*************************for android*******************************************
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(dev);
		dest.writeInt(status);
		dest.writeLong(time);
		// For a null user, writeParcelable writes a null marker that readParcelable turns back
		// into null, so a status without a user still round-trips.
		dest.writeParcelable(user,flags);
	}

	public ReadStatus() {
	}

	protected ReadStatus(Parcel in) {
		readFromParcel(in);
	}


	/**
	 * Reads the two ints, then the long, then the User, matching writeToParcel; all four fields
	 * are replaced.
	 */
	public void readFromParcel(Parcel in) {
		dev = in.readInt();
		status = in.readInt();
		time = in.readLong();
		user = in.readParcelable(User.class.getClassLoader());
	}

	public static final Creator<ReadStatus> CREATOR = new Creator<ReadStatus>() {
		@Override
		public ReadStatus createFromParcel(Parcel source) {
			return new ReadStatus(source);
		}

		@Override
		public ReadStatus[] newArray(int size) {
			return new ReadStatus[size];
		}
	};
}
