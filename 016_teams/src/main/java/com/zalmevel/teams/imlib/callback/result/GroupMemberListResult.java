/*
 * Holds a Group and the list of its member data, and carries them across processes as a
 * Parcelable. The Group goes first as a nested Parcelable and the member list second as a typed
 * list, and readFromParcel reads them in that order.
 */
package com.zalmevel.teams.imlib.callback.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevel.teams.imlib.module.Group;
import com.zalmevel.teams.imlib.module.GroupMemberData;

import java.util.ArrayList;

public class GroupMemberListResult implements Parcelable {
    private Group group;
    /**
     * May be null; a null list is written as a marker and read back as null.
     */
    private ArrayList<GroupMemberData> memberArrayList;

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public ArrayList<GroupMemberData> getMemberArrayList() {
        return memberArrayList;
    }

    public void setMemberArrayList(ArrayList<GroupMemberData> memberArrayList) {
        this.memberArrayList = memberArrayList;
    }

    public GroupMemberListResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.group, flags);
        dest.writeTypedList(this.memberArrayList);
    }

    protected GroupMemberListResult(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.group = in.readParcelable(Group.class.getClassLoader());
        // createTypedArrayList builds a new ArrayList through GroupMemberData.CREATOR, so the
        // receiver gets a fresh list rather than the sender's.
        this.memberArrayList = in.createTypedArrayList(GroupMemberData.CREATOR);
    }

    public static final Parcelable.Creator<GroupMemberListResult> CREATOR = new Parcelable.Creator<GroupMemberListResult>() {
        @Override
        public GroupMemberListResult createFromParcel(Parcel source) {
            return new GroupMemberListResult(source);
        }

        @Override
        public GroupMemberListResult[] newArray(int size) {
            return new GroupMemberListResult[size];
        }
    };
}
