/*
 * Mirrors one chat session entry and moves it through Android Parcels: titles, sender and receiver
 * ids, group fields, reminder and unread state, the last message id and the update time.
 * readFromParcel and writeToParcel each handle all 28 fields. Their order is not the declaration
 * order, because group_mask is written after reminder even though it is declared after group_id.
 * Any field that is added, removed or retyped must change at the same position in both methods, or
 * every later value is read from the wrong offset.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class IMSession implements Parcelable {
    private int top_status;
    private String title;
    private String name;
    private String session_title;
    private String session_subTitle;
    private int session_type;
    private boolean subtitle_local_del;
    private String session_id;
    private String from_cid;
    private String from_uid;
    private String to_cid;
    private String to_uid;
    private String group_id;
    private int group_mask;
    private long group;
    private String remind_msgid;
    private int remind_flag;
    private String last_msgid;
    private long unread_count;
    private long update_tm;
    private int tpl;
    private String url;
    private int mcType;
    private String img;
    private String avatar;
    /**
     * Starts at 0 for instances built with the no-argument constructor. An unparceled instance
     * takes whatever int was written.
     */
    private int reminder = 0;
    private String group_task_id;
    /**
     * Defaults to -1 instead of Java's 0, so a fresh instance differs from one whose flag was set
     * to 0. Parceling keeps whatever value is present when written.
     */
    private int read_flag = -1;

    /**
     * Leaves every field at its default: null strings, 0 numbers and false for subtitle_local_del.
     * The exceptions are reminder, which is 0, and read_flag, which is -1.
     */
    public IMSession() {
    }

    public int getTop_status() {
        return top_status;
    }

    public void setTop_status(int top_status) {
        this.top_status = top_status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSession_title() {
        return session_title;
    }

    public void setSession_title(String session_title) {
        this.session_title = session_title;
    }

    public String getSession_subTitle() {
        return session_subTitle;
    }

    public void setSession_subTitle(String session_subTitle) {
        this.session_subTitle = session_subTitle;
    }

    public int getSession_type() {
        return session_type;
    }

    public void setSession_type(int session_type) {
        this.session_type = session_type;
    }

    public boolean isSubtitle_local_del() {
        return subtitle_local_del;
    }

    public void setSubtitle_local_del(boolean subtitle_local_del) {
        this.subtitle_local_del = subtitle_local_del;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getFrom_cid() {
        return from_cid;
    }

    public void setFrom_cid(String from_cid) {
        this.from_cid = from_cid;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public String getTo_cid() {
        return to_cid;
    }

    public void setTo_cid(String to_cid) {
        this.to_cid = to_cid;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public int getGroup_mask() {
        return group_mask;
    }

    public void setGroup_mask(int group_mask) {
        this.group_mask = group_mask;
    }

    public long getGroup() {
        return group;
    }

    public void setGroup(long group) {
        this.group = group;
    }

    public String getRemind_msgid() {
        return remind_msgid;
    }

    public void setRemind_msgid(String remind_msgid) {
        this.remind_msgid = remind_msgid;
    }

    public int getRemind_flag() {
        return remind_flag;
    }

    public void setRemind_flag(int remind_flag) {
        this.remind_flag = remind_flag;
    }

    public String getLast_msgid() {
        return last_msgid;
    }

    public void setLast_msgid(String last_msgid) {
        this.last_msgid = last_msgid;
    }

    public long getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(long unread_count) {
        this.unread_count = unread_count;
    }

    public long getUpdate_tm() {
        return update_tm;
    }

    public void setUpdate_tm(long update_tm) {
        this.update_tm = update_tm;
    }

    public int getTpl() {
        return tpl;
    }

    public void setTpl(int tpl) {
        this.tpl = tpl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMcType() {
        return mcType;
    }

    public void setMcType(int mcType) {
        this.mcType = mcType;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getReminder() {
        return reminder;
    }

    public void setReminder(int reminder) {
        this.reminder = reminder;
    }

    public String getGroup_task_id() {
        return group_task_id;
    }

    public void setGroup_task_id(String group_task_id) {
        this.group_task_id = group_task_id;
    }

    public int getRead_flag() {
        return read_flag;
    }

    public void setRead_flag(int read_flag) {
        this.read_flag = read_flag;
    }

    /**
     * CREATOR calls this constructor. The field initializers run first, and readFromParcel then
     * overwrites every field with values from the parcel.
     */
    protected IMSession(Parcel in) {
        readFromParcel(in);
    }

    /**
     * This method can also refill an existing instance. The parcel's read position must sit at the
     * start of an IMSession written by writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        this.top_status = in.readInt();
        this.title = in.readString();
        this.name = in.readString();
        this.session_title = in.readString();
        this.session_subTitle = in.readString();
        this.session_type = in.readInt();
        // A boolean travels as one byte, and any non-zero byte reads as true, which matches the 1
        // or 0 that writeToParcel stores.
        this.subtitle_local_del = in.readByte() != 0;
        this.session_id = in.readString();
        this.from_cid = in.readString();
        this.from_uid = in.readString();
        this.to_cid = in.readString();
        this.to_uid = in.readString();
        this.group_id = in.readString();
        // group is a long read directly after group_id. group_mask is declared between them but is
        // read later, after reminder.
        this.group = in.readLong();
        this.remind_msgid = in.readString();
        this.remind_flag = in.readInt();
        this.last_msgid = in.readString();
        this.unread_count = in.readLong();
        this.update_tm = in.readLong();
        this.tpl = in.readInt();
        this.url = in.readString();
        this.mcType = in.readInt();
        this.img = in.readString();
        this.avatar = in.readString();
        this.reminder = in.readInt();
        // group_mask is read here, after reminder, because writeToParcel writes it at the same
        // position. Moving it to the declaration order on only one side would shift group_task_id
        // and read_flag.
        this.group_mask = in.readInt();
        this.group_task_id = in.readString();
        this.read_flag = in.readInt();
    }

    /**
     * CREATOR is the static field Android looks up when it unparcels an IMSession, for example
     * from a Bundle.
     */
    public static final Creator<IMSession> CREATOR = new Creator<IMSession>() {
        @Override
        public IMSession createFromParcel(Parcel in) {
            return new IMSession(in);
        }

        @Override
        public IMSession[] newArray(int size) {
            return new IMSession[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not used, since every field is written as a plain value and none is
     * a nested Parcelable.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.top_status);
        parcel.writeString(this.title);
        parcel.writeString(this.name);
        parcel.writeString(this.session_title);
        parcel.writeString(this.session_subTitle);
        parcel.writeInt(this.session_type);
        // true is written as byte 1 and false as byte 0.
        parcel.writeByte((byte) (this.subtitle_local_del ? 1 : 0));
        parcel.writeString(this.session_id);
        parcel.writeString(this.from_cid);
        parcel.writeString(this.from_uid);
        parcel.writeString(this.to_cid);
        parcel.writeString(this.to_uid);
        parcel.writeString(this.group_id);
        // group, unread_count and update_tm are written as longs to keep their full 64-bit range.
        // Writing any of them as an int on only one side would misalign the rest of the stream.
        parcel.writeLong(this.group);
        parcel.writeString(this.remind_msgid);
        parcel.writeInt(this.remind_flag);
        parcel.writeString(this.last_msgid);
        parcel.writeLong(this.unread_count);
        parcel.writeLong(this.update_tm);
        parcel.writeInt(this.tpl);
        parcel.writeString(this.url);
        parcel.writeInt(this.mcType);
        parcel.writeString(this.img);
        parcel.writeString(this.avatar);
        parcel.writeInt(this.reminder);
        // group_mask is written here, after reminder, so it lines up with its position in
        // readFromParcel.
        parcel.writeInt(this.group_mask);
        parcel.writeString(this.group_task_id);
        parcel.writeInt(this.read_flag);
    }
}
