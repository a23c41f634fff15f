/*
 * Carries a batch of system Message objects and an isSequence flag across a Parcel. The flag is
 * written as one byte before the typed list. readFromParcel reads them back in that order and
 * rebuilds the list with Message.CREATOR.
 */
package com.zalmevel.teams.imlib.callback.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevel.teams.imlib.module.Message;

import java.util.List;

public class SyncSysMsgResult implements Parcelable {

    public boolean       isSequence;
    public List<Message> messageList;

    public SyncSysMsgResult(boolean isSequence, List<Message> messageList) {
        this.isSequence = isSequence;
        this.messageList = messageList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isSequence ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.messageList);
    }

    protected SyncSysMsgResult(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.isSequence = in.readByte() != 0;
        // A null list on the writing side is marked by writeTypedList and comes back as null here,
        // not as an empty list.
        this.messageList = in.createTypedArrayList(Message.CREATOR);
    }

    public static final Parcelable.Creator<SyncSysMsgResult> CREATOR = new Parcelable.Creator<SyncSysMsgResult>() {
        @Override
        public SyncSysMsgResult createFromParcel(Parcel source) {
            return new SyncSysMsgResult(source);
        }

        @Override
        public SyncSysMsgResult[] newArray(int size) {
            return new SyncSysMsgResult[size];
        }
    };
}
