/*
 * Describes the transfer state of a message: attached, progress, canceled, success or failed. It
 * also holds a percentage that goes with the progress state. It passes through Android Parcels as
 * two ints, the status ordinal and then the progress value.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageAction implements Parcelable {
    /**
     * The order of these constants is part of the parcel format, because writeToParcel stores
     * ordinal(). Reordering the constants or inserting new ones changes what a stored number
     * means; for example, 3 currently reads as success.
     */
    public enum MessageStatus{
            attached,
            progress,
            canceled,
            success,
            failed,
    }

    public MessageAction(MessageStatus s) {
        status = s;
    }

    /**
     * Builds a progress update: it sets status to progress and stores percent exactly as given.
     * The other constructor leaves progress at 0.
     */
    public MessageAction(int percent) {
        status = MessageStatus.progress;
        progress = percent;
    }

    public MessageStatus status;
    public int progress;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 marks a null status, since ordinal() cannot be called on null. For example, failed is
        // written as 4.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeInt(this.progress);
    }

    protected MessageAction(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        int tmpStatus = in.readInt();
        // Reverses the mapping: -1 gives null, and any other value indexes values(), so 2 gives
        // canceled.
        this.status = tmpStatus == -1 ? null : MessageStatus.values()[tmpStatus];
        this.progress = in.readInt();
    }

    public static final Parcelable.Creator<MessageAction> CREATOR = new Parcelable.Creator<MessageAction>() {
        @Override
        public MessageAction createFromParcel(Parcel source) {
            return new MessageAction(source);
        }

        @Override
        public MessageAction[] newArray(int size) {
            return new MessageAction[size];
        }
    };
}
