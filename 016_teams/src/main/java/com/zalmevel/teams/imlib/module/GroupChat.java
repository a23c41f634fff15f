/*
 * Pairs a Group with a list of Messages so the pair can be sent between Android components as a
 * Parcelable. writeToParcel writes the group first and then the message list, and readFromParcel
 * reads them back in that same order, so the two must change together.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GroupChat implements Parcelable {

    private Group Model;
    private ArrayList<Message> GroupMsgList;

    public GroupChat(Group model, ArrayList<Message> groupMsgList) {
        Model = model;
        GroupMsgList = groupMsgList;
    }

    public Group getGroup() {
        return Model;
    }

    public void setGroup(Group model) {
        Model = model;
    }

    public ArrayList<Message> getMessageList() {
        return GroupMsgList;
    }

    public void setMessageList(ArrayList<Message> groupMsgList) {
        GroupMsgList = groupMsgList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Model, flags);
        dest.writeTypedList(this.GroupMsgList);
    }

    /**
     * Delegates to readFromParcel, which the CREATOR relies on and which can also refill an
     * existing instance.
     */
    protected GroupChat(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.Model = in.readParcelable(Group.class.getClassLoader());
        // Returns null if a null list was written, so getMessageList may return null after
        // unparceling.
        this.GroupMsgList = in.createTypedArrayList(Message.CREATOR);
    }

    public static final Parcelable.Creator<GroupChat> CREATOR = new Parcelable.Creator<GroupChat>() {
        @Override
        public GroupChat createFromParcel(Parcel source) {
            return new GroupChat(source);
        }

        @Override
        public GroupChat[] newArray(int size) {
            return new GroupChat[size];
        }
    };
}
