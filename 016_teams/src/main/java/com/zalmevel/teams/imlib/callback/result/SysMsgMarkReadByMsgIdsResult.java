/*
 * Reports system messages marked read by message id: a GroupCount for the affected group and the
 * list of ModuleMsg entries. The field named msgid is exposed through getMsgIds and setMsgIds. The
 * Parcel holds the GroupCount first, then a typed list that is rebuilt with ModuleMsg.CREATOR.
 */
package com.zalmevel.teams.imlib.callback.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevel.teams.imlib.module.ModuleMsg;

import java.util.List;

public class SysMsgMarkReadByMsgIdsResult implements Parcelable {

    private GroupCount   groupCount;
    private List<ModuleMsg> msgid;

    public SysMsgMarkReadByMsgIdsResult(GroupCount groupCount, List<ModuleMsg> msgIds) {
        this.groupCount = groupCount;
        this.msgid = msgIds;
    }

    public GroupCount getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(GroupCount groupCount) {
        this.groupCount = groupCount;
    }

    public List<ModuleMsg> getMsgIds() {
        return msgid;
    }

    public void setMsgIds(List<ModuleMsg> msgIds) {
        this.msgid = msgIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.groupCount, flags);
        dest.writeTypedList(this.msgid);
    }

    protected SysMsgMarkReadByMsgIdsResult(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // GroupCount's class loader is passed so readParcelable can resolve the class it finds in
        // the Parcel.
        this.groupCount = in.readParcelable(GroupCount.class.getClassLoader());
        // Replaces msgid with a newly built list, or with null if a null list was written.
        this.msgid = in.createTypedArrayList(ModuleMsg.CREATOR);
    }

    public static final Parcelable.Creator<SysMsgMarkReadByMsgIdsResult> CREATOR = new Parcelable.Creator<SysMsgMarkReadByMsgIdsResult>() {
        @Override
        public SysMsgMarkReadByMsgIdsResult createFromParcel(Parcel source) {
            return new SysMsgMarkReadByMsgIdsResult(source);
        }

        @Override
        public SysMsgMarkReadByMsgIdsResult[] newArray(int size) {
            return new SysMsgMarkReadByMsgIdsResult[size];
        }
    };
}
