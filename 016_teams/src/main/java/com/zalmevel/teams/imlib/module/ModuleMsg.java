/*
 * Pairs an int type with a list of message id strings and sends both through an Android Parcel.
 * The int goes first, followed by the list written with writeStringList.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ModuleMsg implements Parcelable {
    public int type;
    public List<String> msgid;

    public ModuleMsg(int type, List<String> msgid) {
        this.type = type;
        this.msgid = msgid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        // writeStringList stores the length and then each string. A null list is written as a
        // length of -1.
        dest.writeStringList(this.msgid);
    }

    protected ModuleMsg(Parcel in) {
        readFromParcel(in);
    }
    public void readFromParcel(Parcel in) {
        this.type = in.readInt();
        // createStringArrayList returns a new ArrayList, or null when a null list was written, so
        // the unparceled object never shares the sender's list instance.
        this.msgid = in.createStringArrayList();
    }

    public static final Creator<ModuleMsg> CREATOR = new Creator<ModuleMsg>() {
        @Override
        public ModuleMsg createFromParcel(Parcel source) {
            return new ModuleMsg(source);
        }

        @Override
        public ModuleMsg[] newArray(int size) {
            return new ModuleMsg[size];
        }
    };
}
