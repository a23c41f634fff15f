/*
 * Holds four device strings, n, m, v and p, which the constructor fills from its name, model,
 * version and platform arguments. It passes those strings through an Android Parcel in that same
 * order.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginDeviceInfo implements Parcelable {
    /**
     n	设备识别名
     m	设备型号
     v	设备系统版本
     p	平台名称
     */

    public String n;
    public String m;
    public String v;
    public String p;
    public String devToken;

    /**
     * Maps the descriptive argument names onto the short field names. There is no public
     * no-argument constructor, so the protected Parcel constructor is the only other way to build
     * one.
     */
    public LoginDeviceInfo(String name, String model, String version, String platform) {
        this.n = name;
        this.m = model;
        this.v = version;
        this.p = platform;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.n);
        dest.writeString(this.m);
        dest.writeString(this.v);
        dest.writeString(this.p);
    }

    /**
     * CREATOR calls this constructor, and it fills the fields through readFromParcel, which can
     * also refresh an existing instance.
     */
    protected LoginDeviceInfo(Parcel in) {
        readFromParcel(in);
    }
    public void readFromParcel(Parcel in) {
        this.n = in.readString();
        this.m = in.readString();
        this.v = in.readString();
        this.p = in.readString();
    }

    public static final Creator<LoginDeviceInfo> CREATOR = new Creator<LoginDeviceInfo>() {
        @Override
        public LoginDeviceInfo createFromParcel(Parcel source) {
            return new LoginDeviceInfo(source);
        }

        @Override
        public LoginDeviceInfo[] newArray(int size) {
            return new LoginDeviceInfo[size];
        }
    };
}
