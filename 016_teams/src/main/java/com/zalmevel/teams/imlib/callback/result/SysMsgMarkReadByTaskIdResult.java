/*
 * Reports system messages marked read for one task id, with one GroupCount per affected group. The
 * id is written as a string and the counts as a generic list. Reading follows the same order.
 */
package com.zalmevel.teams.imlib.callback.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SysMsgMarkReadByTaskIdResult implements Parcelable {

    private String           taskId;
    private List<GroupCount> groupCountList;

    public SysMsgMarkReadByTaskIdResult(String taskId, List<GroupCount> groupCountList) {
        this.taskId = taskId;
        this.groupCountList = groupCountList;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public List<GroupCount> getGroupCountList() {
        return groupCountList;
    }

    public void setGroupCountList(List<GroupCount> groupCountList) {
        this.groupCountList = groupCountList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.taskId);
        // writeList is used rather than writeTypedList, so each GroupCount is written with a type
        // tag and its class name. It is read back through readList with a class loader.
        dest.writeList(this.groupCountList);
    }

    protected SysMsgMarkReadByTaskIdResult(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.taskId = in.readString();
        // readList fills the list it is given, so an empty ArrayList is created first. A null list
        // on the writing side arrives here as an empty list.
        this.groupCountList = new ArrayList<GroupCount>();
        in.readList(this.groupCountList, GroupCount.class.getClassLoader());
    }

    public static final Parcelable.Creator<SysMsgMarkReadByTaskIdResult> CREATOR = new Parcelable.Creator<SysMsgMarkReadByTaskIdResult>() {
        @Override
        public SysMsgMarkReadByTaskIdResult createFromParcel(Parcel source) {
            return new SysMsgMarkReadByTaskIdResult(source);
        }

        @Override
        public SysMsgMarkReadByTaskIdResult[] newArray(int size) {
            return new SysMsgMarkReadByTaskIdResult[size];
        }
    };
}
