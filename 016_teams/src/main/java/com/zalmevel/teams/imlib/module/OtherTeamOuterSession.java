/*
 * Holds one session row and copies it through a Parcel: cid, corp name, last message id, session
 * id, title, unread count, an unread flag and an update time. writeToParcel writes five strings,
 * then an int, then a byte for the flag, then a long. readFromParcel reads those kinds back in the
 * same order, and the CREATOR path goes through readFromParcel. The flag and the count travel
 * separately, so nothing here keeps them consistent with each other.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class OtherTeamOuterSession implements Parcelable {
    private String cid;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    private String corp_name;

    public String getCorp_name() {
        return corp_name;
    }

    public void setCorp_name(String corp_name) {
        this.corp_name = corp_name;
    }

    private String last_msgid;

    public String getLast_msgid() {
        return last_msgid;
    }

    public void setLast_msgid(String last_msgid) {
        this.last_msgid = last_msgid;
    }

    private String session_id;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A primitive, so it defaults to 0 and is never null in the Parcel.
     */
    private int unread_count;

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }


    /**
     * Kept separately from unread_count; a new instance starts false.
     */
    private boolean unread_flag;

    public boolean isUnread_flag() {
        return unread_flag;
    }

    public void setUnread_flag(boolean unread_flag) {
        this.unread_flag = unread_flag;
    }
    private long update_tm;

    public long getUpdate_tm() {
        return update_tm;
    }

    public void setUpdate_tm(long update_tm) {
        this.update_tm = update_tm;
    }

    //********************for android**************************
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cid);
        dest.writeString(this.corp_name);
        dest.writeString(this.last_msgid);
        dest.writeString(this.session_id);
        dest.writeString(this.title);
        dest.writeInt(this.unread_count);
        // Stored as one byte, 1 for true and 0 for false, because the flag is sent as a byte here.
        dest.writeByte(this.unread_flag ? (byte) 1 : (byte) 0);
        dest.writeLong(this.update_tm);
    }

    public OtherTeamOuterSession() {
    }

    protected OtherTeamOuterSession(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.cid = in.readString();
        this.corp_name = in.readString();
        this.last_msgid = in.readString();
        this.session_id = in.readString();
        this.title = in.readString();
        this.unread_count = in.readInt();
        // Any non-zero byte reads as true, so a 1 written above gives true and a 0 gives false.
        this.unread_flag = in.readByte() != 0;
        this.update_tm = in.readLong();
    }

    public static final Creator<OtherTeamOuterSession> CREATOR = new Creator<OtherTeamOuterSession>() {
        @Override
        public OtherTeamOuterSession createFromParcel(Parcel source) {
            return new OtherTeamOuterSession(source);
        }

        @Override
        public OtherTeamOuterSession[] newArray(int size) {
            return new OtherTeamOuterSession[size];
        }
    };
}
