/*
 * Holds an int code, a string entityId and an int type as public fields that the constructor sets
 * together. It flattens them into an Android Parcel as int, string, int, and readFromParcel reads
 * them back in that order.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class SysMsgRemindCfg implements Parcelable {
    public int code;
    public String entityId;
    public int type;

    public SysMsgRemindCfg(int code, String entityId, int type) {
        super();
        this.code = code;
        this.entityId = entityId;
        this.type = type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(entityId);
        dest.writeInt(type);
    }

    /**
     * Used by CREATOR; it relies on readFromParcel to assign all three fields.
     */
    protected SysMsgRemindCfg(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        code=in.readInt();
        entityId=in.readString();
        type=in.readInt();
    }

    /**
     * createFromParcel builds through the Parcel constructor, and newArray returns an array whose
     * slots are all null.
     */
    public static final Parcelable.Creator<SysMsgRemindCfg> CREATOR = new Creator<SysMsgRemindCfg>() {
        @Override
        public SysMsgRemindCfg createFromParcel(Parcel source) {
            return new SysMsgRemindCfg(source);
        }

        @Override
        public SysMsgRemindCfg[] newArray(int size) {
            return new SysMsgRemindCfg[size];
        }
    };
}
