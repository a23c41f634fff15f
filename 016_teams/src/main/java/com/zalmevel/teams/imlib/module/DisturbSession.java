/*
 * Describes one do-not-disturb session with its time span, group, type, reminder and either a User
 * or a group id, and carries it across a Parcel. equals decides identity by session_type: two
 * sessions match only when their types are equal and the key for that type matches, so fields such
 * as times, type and reminder are ignored.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * description: 免打扰会话
 */

public class DisturbSession implements Parcelable {

    private long end_time; // 结束时间
    private long start_time; // 开始时间
    private long group; // 分组
    private long type; // 免打扰类型
    private long update_tm; // 更新时间

    private int session_type; // 会话类型
    /**
     * Starts at 0 for the no-argument constructor; the parcel path overwrites it.
     */
    private int reminder = 0;

    private User user;
    private String group_id;


    public DisturbSession() {
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getGroup() {
        return group;
    }

    public void setGroup(long group) {
        this.group = group;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public long getUpdate_tm() {
        return update_tm;
    }

    public void setUpdate_tm(long update_tm) {
        this.update_tm = update_tm;
    }

    public int getSession_type() {
        return session_type;
    }

    public void setSession_type(int session_type) {
        this.session_type = session_type;
    }

    public int getReminder() {
        return reminder;
    }

    public void setReminder(int reminder) {
        this.reminder = reminder;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof DisturbSession) {
            DisturbSession ob = (DisturbSession) o;

            // A session_type not listed below falls out of the switch and returns false, so such a
            // session is not even equal to itself; two type-5 sessions, for example, never compare
            // equal.
            if (ob.getSession_type() == this.getSession_type()) {
                switch (this.getSession_type()) {
                    case 1:
                        // Both users must be present; then cid and uid must both match, so cid "a"
                        // with uid "u1" equals another cid "a" with uid "u1" whatever their times.
                        return ob.getUser() != null && this.getUser() != null
                                && ob.getUser().getCid().equals(this.getUser().getCid())
                                && ob.getUser().getUid().equals(this.getUser().getUid());
                    case 2:
                    case 7:
                        // A null or empty group id on either side makes the result false, so two
                        // sessions with no group id are not equal.
                        return !TextUtils.isEmpty(ob.getGroup_id())
                                && !TextUtils.isEmpty(this.getGroup_id())
                                && ob.getGroup_id().equals(this.getGroup_id());
                    case 3:
                    case 100:
                        // Any two sessions of these types are equal regardless of every other
                        // field, so a list's indexOf returns the first session of the same type.
                        return true;
                    case 4:
                        // Compares the numeric group field, so two type-4 sessions that both leave
                        // group at 0 also match.
                        return ob.getGroup() == this.getGroup();
                }
            }

        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.end_time);
        dest.writeLong(this.start_time);
        dest.writeLong(this.group);
        dest.writeLong(this.type);
        dest.writeLong(this.update_tm);
        dest.writeInt(this.session_type);
        dest.writeInt(this.reminder);
        // writeParcelable also records the User's class, and a null user is written as null;
        // readParcelable below needs User's class loader to rebuild it.
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.group_id);
    }

    protected DisturbSession(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.end_time = in.readLong();
        this.start_time = in.readLong();
        this.group = in.readLong();
        this.type = in.readLong();
        this.update_tm = in.readLong();
        this.session_type = in.readInt();
        this.reminder = in.readInt();
        this.user = in.readParcelable(User.class.getClassLoader());
        this.group_id = in.readString();
    }

    public static final Parcelable.Creator<DisturbSession> CREATOR = new Parcelable.Creator<DisturbSession>() {
        @Override
        public DisturbSession createFromParcel(Parcel source) {
            return new DisturbSession(source);
        }

        @Override
        public DisturbSession[] newArray(int size) {
            return new DisturbSession[size];
        }
    };
}
