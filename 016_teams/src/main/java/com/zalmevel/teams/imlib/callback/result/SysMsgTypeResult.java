/*
 * Carries a Group, a list of its system message type ids and an optional list of SysType entries.
 * The two-argument constructor leaves allTypes null; writeTypedList encodes that as a null list,
 * so readFromParcel gets null back. The three-argument constructor fills all fields. The Parcel
 * order is the group, the Long list, then the typed SysType list.
 */
package com.zalmevel.teams.imlib.callback.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevel.teams.imlib.module.Group;
import com.zalmevel.teams.imlib.module.SysType;

import java.util.ArrayList;
import java.util.List;

public class SysMsgTypeResult implements Parcelable {

    public Group          group;
    public List<Long>      types;

    public List<SysType> allTypes;

    public SysMsgTypeResult(Group group, List<Long> types){
        this.group = group;
        this.types = types;
    }
    public SysMsgTypeResult(Group group, List<Long> types, List<SysType> allTypes) {
        this.group = group;
        this.types = types;
        this.allTypes = allTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.group, flags);
        // The Long ids go through writeList with a type tag per item, while allTypes uses
        // writeTypedList and is rebuilt with SysType.CREATOR.
        dest.writeList(this.types);
        dest.writeTypedList(this.allTypes);
    }

    protected SysMsgTypeResult(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.group = in.readParcelable(Group.class.getClassLoader());
        // readList fills a supplied list, so a new ArrayList is made first. A null types list
        // therefore comes back empty rather than null.
        this.types = new ArrayList<Long>();
        in.readList(this.types, Long.class.getClassLoader());
        this.allTypes = in.createTypedArrayList(SysType.CREATOR);
    }

    public static final Parcelable.Creator<SysMsgTypeResult> CREATOR = new Parcelable.Creator<SysMsgTypeResult>() {
        @Override
        public SysMsgTypeResult createFromParcel(Parcel source) {
            return new SysMsgTypeResult(source);
        }

        @Override
        public SysMsgTypeResult[] newArray(int size) {
            return new SysMsgTypeResult[size];
        }
    };
}
