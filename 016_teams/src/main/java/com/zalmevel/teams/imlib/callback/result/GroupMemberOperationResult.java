/*
 * Reports the result of an operation on members of one group. It holds the group id plus two lists
 * of User: those for whom it succeeded and those for whom it failed. It moves as a Parcelable with
 * the id first, then the success list, then the failed list.
 */
package com.zalmevel.teams.imlib.callback.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevel.teams.imlib.module.User;

import java.util.ArrayList;

public class GroupMemberOperationResult implements Parcelable {
    private String groupId;
    /**
     * Both user lists may be null; each is parcelled on its own, so one can be null while the
     * other is not.
     */
    private ArrayList<User> successUsers;
    private ArrayList<User> failedUsers;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public ArrayList<User> getSuccessUsers() {
        return successUsers;
    }

    public void setSuccessUsers(ArrayList<User> successUsers) {
        this.successUsers = successUsers;
    }

    public ArrayList<User> getFailedUsers() {
        return failedUsers;
    }

    public void setFailedUsers(ArrayList<User> failedUsers) {
        this.failedUsers = failedUsers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupId);
        dest.writeTypedList(this.successUsers);
        dest.writeTypedList(this.failedUsers);
    }

    public GroupMemberOperationResult() {
    }

    protected GroupMemberOperationResult(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.groupId = in.readString();
        // The two lists have the same type, so swapping their read order would quietly put
        // successful users in the failed list with no error.
        this.successUsers = in.createTypedArrayList(User.CREATOR);
        this.failedUsers = in.createTypedArrayList(User.CREATOR);
    }

    public static final Parcelable.Creator<GroupMemberOperationResult> CREATOR = new Parcelable.Creator<GroupMemberOperationResult>() {
        @Override
        public GroupMemberOperationResult createFromParcel(Parcel source) {
            return new GroupMemberOperationResult(source);
        }

        @Override
        public GroupMemberOperationResult[] newArray(int size) {
            return new GroupMemberOperationResult[size];
        }
    };
}
