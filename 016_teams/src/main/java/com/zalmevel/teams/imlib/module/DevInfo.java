/*
 * Holds nine device and login values: seven ints, one long and a token string. No setters are
 * shown, so beyond the no-argument constructor, which leaves the numbers at zero and the token
 * null, the values here come from a Parcel. Both the parcel constructor and readFromParcel read
 * the same sequence that writeToParcel writes.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description: 设备信息
 */

public class DevInfo implements Parcelable {

    private int dev;
    private int status;
    private int condid;
    private int active_time;
    private int loginseq;
    private int logintime;
    private int client_version;
    /**
     * A long, so it is written with writeLong and takes eight bytes in the parcel where the int
     * fields take four; its read must stay a readLong at the same position.
     */
    private long client_ip;
    private String token;

    public DevInfo() {
    }

    /**
     * Repeats readFromParcel line for line rather than calling it; a change to the field order
     * must be made here, in readFromParcel and in writeToParcel together.
     */
    protected DevInfo(Parcel in) {
        this.dev = in.readInt();
        this.status = in.readInt();
        this.condid = in.readInt();
        this.active_time = in.readInt();
        this.loginseq = in.readInt();
        this.logintime = in.readInt();
        this.client_version = in.readInt();
        this.client_ip = in.readLong();
        this.token = in.readString();
    }

    /**
     * Overwrites every field of an existing object, starting from the parcel's current read
     * position.
     */
    public void readFromParcel(Parcel in) {
        this.dev = in.readInt();
        this.status = in.readInt();
        this.condid = in.readInt();
        this.active_time = in.readInt();
        this.loginseq = in.readInt();
        this.logintime = in.readInt();
        this.client_version = in.readInt();
        this.client_ip = in.readLong();
        this.token = in.readString();
    }

    public static final Creator<DevInfo> CREATOR = new Creator<DevInfo>() {
        @Override
        public DevInfo createFromParcel(Parcel in) {
            return new DevInfo(in);
        }

        @Override
        public DevInfo[] newArray(int size) {
            return new DevInfo[size];
        }
    };

    public int getDev() {
        return dev;
    }

    public int getStatus() {
        return status;
    }

    public int getCondid() {
        return condid;
    }

    public int getActive_time() {
        return active_time;
    }

    public int getLoginseq() {
        return loginseq;
    }

    public int getLogintime() {
        return logintime;
    }

    public int getClient_version() {
        return client_version;
    }

    public long getClient_ip() {
        return client_ip;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.dev);
        parcel.writeInt(this.status);
        parcel.writeInt(this.condid);
        parcel.writeInt(this.active_time);
        parcel.writeInt(this.loginseq);
        parcel.writeInt(this.logintime);
        parcel.writeInt(this.client_version);
        parcel.writeLong(this.client_ip);
        parcel.writeString(this.token);
    }
}
