/*
 * Holds one session row and copies it through a Parcel: last message id, session type, tcid,
 * title, tuid, unread count, update time and corp name. writeToParcel writes five strings, then an
 * int and a long, then corp_name. readFromParcel reads the same kinds in the same order, and the
 * CREATOR path uses it too. If one read used the wrong kind or position, every later field would
 * be shifted, with corp_name the first to suffer. Add a new field to both methods at the same
 * position.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class OtherTeamInnerSession implements Parcelable{
    private String last_msgid;

    public String getLast_msgid() {
        return last_msgid;
    }

    public void setLast_msgid(String last_msgid) {
        this.last_msgid = last_msgid;
    }
    private String session_type;

    public String getSession_type() {
        return session_type;
    }

    public void setSession_type(String session_type) {
        this.session_type = session_type;
    }

    private String tcid;

    public String getTcid() {
        return tcid;
    }

    public void setTcid(String tcid) {
        this.tcid = tcid;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    private String tuid;

    public String getTuid() {
        return tuid;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }

    /**
     * A primitive, so an unset count is 0 and parcels as 0, never null.
     */
    private int unread_count;

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }
    /**
     * A primitive long, written with writeLong and read with readLong; an unset time parcels as 0.
     */
    private long update_tm;

    public long getUpdate_tm() {
        return update_tm;
    }

    public void setUpdate_tm(long update_tm) {
        this.update_tm = update_tm;
    }
    private String corp_name;

    public String getCorp_name() {
        return corp_name;
    }

    public void setCorp_name(String corp_name) {
        this.corp_name = corp_name;
    }

    //***********************for android**************************************************
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(last_msgid);
        dest.writeString(session_type);
        dest.writeString(tcid);
        dest.writeString(title);
        dest.writeString(tuid);
        dest.writeInt(unread_count);
        dest.writeLong(update_tm);
        dest.writeString(corp_name);
    }

    public OtherTeamInnerSession() {
    }

    protected OtherTeamInnerSession(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Public so an existing instance can be refilled; all eight fields are replaced from the
     * Parcel in write order.
     */
    public void readFromParcel( Parcel in) {
        this.last_msgid = in.readString();
        this.session_type = in.readString();
        this.tcid = in.readString();
        this.title = in.readString();
        this.tuid = in.readString();
        this.unread_count = in.readInt();
        this.update_tm = in.readLong();
        this.corp_name = in.readString();
    }

    public static final Creator<OtherTeamInnerSession> CREATOR = new Creator<OtherTeamInnerSession>() {
        @Override
        public OtherTeamInnerSession createFromParcel(Parcel source) {
            return new OtherTeamInnerSession(source);
        }

        @Override
        public OtherTeamInnerSession[] newArray(int size) {
            return new OtherTeamInnerSession[size];
        }
    };
}
