/*
 * Carries the details of a forced logout between Android components as a Parcelable: the device
 * info, an IP held as a long, a device code, a login time and a client version string.
 * writeToParcel and readFromParcel use the same field order, and CREATOR relies on that order to
 * rebuild an instance.
 */
package com.zalmevel.teams.imlib.callback.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevel.teams.imlib.module.LoginDeviceInfo;

public class BeForceLogoutObject implements Parcelable {
	public LoginDeviceInfo deviceInfo;
	public long ip;
	public int dev;
	public long login_time;
	public String cli_version;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.deviceInfo, flags);
		dest.writeLong(this.ip);
		dest.writeInt(this.dev);
		dest.writeLong(this.login_time);
		dest.writeString(this.cli_version);
	}

	public BeForceLogoutObject() {
	}

	/**
	 * Used by CREATOR, and it reads through readFromParcel so both paths share one order, because
	 * Parcel values carry no names.
	 */
	protected BeForceLogoutObject(Parcel in) {
		readFromParcel(in);
	}

	public void readFromParcel(Parcel in) {
		this.deviceInfo = in.readParcelable(LoginDeviceInfo.class.getClassLoader());
		this.ip = in.readLong();
		this.dev = in.readInt();
		this.login_time = in.readLong();
		this.cli_version = in.readString();
	}

	public static final Parcelable.Creator<BeForceLogoutObject> CREATOR = new Parcelable.Creator<BeForceLogoutObject>() {
		@Override
		public BeForceLogoutObject createFromParcel(Parcel source) {
			return new BeForceLogoutObject(source);
		}

		@Override
		public BeForceLogoutObject[] newArray(int size) {
			return new BeForceLogoutObject[size];
		}
	};
}
