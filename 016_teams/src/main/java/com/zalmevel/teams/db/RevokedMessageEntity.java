/*
 * Maps one revoke_message row, which records a revoked message by group, cid, uid, time, content,
 * link JSON and message id. The columns cid, uid, time and content take their field names as their
 * column names.
 */
package com.zalmevel.teams.db;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "revoke_message")
public class RevokedMessageEntity {

    /**
     * An id left at 0 lets SQLite assign the next rowid on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "group_id")
    public String groupId;

    public String cid;

    public String uid;

    public long time;

    public String content;

    @ColumnInfo(name = "at_link_array_json")
    public String atLinkArrayJson;

    @ColumnInfo(name = "message_id")
    public String messageId;
}
