/*
 * Room entity for one row of im_group: each public field is a column, named after the field unless
 * ColumnInfo gives a snake-case name.
 */
package com.zalmevel.teams.db;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * A group chat as this device keeps it (table im_group; GroupInfoMapper maps it).
 */
@Entity(tableName = "im_group")
public class GroupEntity {
    /**
     * Room needs a non-null primary key, so id starts as the empty string until a real group id is
     * set.
     */
    @PrimaryKey
    @NonNull
    public String id = "";

    @ColumnInfo(name = "group_name")
    public String groupName;

    public int type;

    @ColumnInfo(name = "member_count")
    public int memberCount;

    @ColumnInfo(name = "show_member_name")
    public boolean showMemberName;

    public boolean disturb;

    public String announce;

    public String avatar;
}
