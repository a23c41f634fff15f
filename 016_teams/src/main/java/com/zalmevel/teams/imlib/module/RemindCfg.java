/*
 * Wraps a single int code and copies it through a Parcel as one int. No no-argument constructor
 * exists, so instances come from RemindCfg(int) or from a Parcel via CREATOR.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class RemindCfg implements Parcelable {
    public int code;
    public RemindCfg(int code){
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
    }

    protected RemindCfg(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Replaces code with the next int in the Parcel; callers can also use it to refill an existing
     * instance.
     */
    public void readFromParcel(Parcel in){
        this.code = in.readInt();
    }
    public static final Creator<RemindCfg> CREATOR = new Creator<RemindCfg>() {
        @Override
        public RemindCfg createFromParcel(Parcel source) {
            return new RemindCfg(source);
        }

        @Override
        public RemindCfg[] newArray(int size) {
            return new RemindCfg[size];
        }
    };
}
