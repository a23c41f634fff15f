package com.zalmevel.teams.db;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * A conversation as this device keeps it (the conversation list when offline, drafts, unread counts). It is
 * a private chat (cid/uid), a group (groupId) or a system group (sysGroupId), by sessionType (SessionType).
 */
@Entity(tableName = "session")
public class SessionEntity {
    /**
     * Room needs a non-null String primary key, so the field starts non-null until a real id is
     * set.
     */
    @PrimaryKey
    @NonNull
    public String id = "";

    @ColumnInfo(name = "session_type")
    public int sessionType;

    public String cid;

    public String uid;

    @ColumnInfo(name = "group_id")
    public String groupId;

    @ColumnInfo(name = "group_mask")
    public int groupMask;

    @ColumnInfo(name = "entity_id")
    public String entityId;

    /**
     * This is a primitive, so rows of other session types store 0 here rather than null.
     */
    @ColumnInfo(name = "sys_group_id")
    public long sysGroupId;

    public String title;

    @ColumnInfo(name = "sub_title")
    public String subTitle;

    @ColumnInfo(name = "image_path")
    public String imagePath;

    public boolean top;

    @ColumnInfo(name = "update_time")
    public long updateTime;

    @ColumnInfo(name = "unread_count")
    public int unreadCount;

    /** True while reminders are on. */
    public boolean disturb;

    @ColumnInfo(name = "remind_msg_id")
    public String remindMsgId;

    @ColumnInfo(name = "remind_type")
    public int remindType;

    public String draft;

    /** The message the draft replies to, as JSON. */
    @ColumnInfo(name = "draft_reply_target")
    public String draftReplyTarget;

    @ColumnInfo(name = "draft_reply_type")
    public int draftReplyType;

    /** Whether the peer read the latest message sent: 1 read, 0 not, -1 unknown. */
    @ColumnInfo(name = "last_msg_read_status")
    public int lastMsgReadStatus = -1;

    @Override
    public String toString() {
        return "Session{" + id + ", type " + sessionType + ", " + title + ", unread " + unreadCount + "}";
    }
}
