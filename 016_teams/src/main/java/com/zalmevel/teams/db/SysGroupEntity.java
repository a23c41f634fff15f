/*
 * Room table sys_group, keyed by id, whose i18nName the DAO matches against i18n_template keys.
 */
package com.zalmevel.teams.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "sys_group")
public class SysGroupEntity {
    @PrimaryKey
    public long id;
    public String avatar;
    public String i18nName;
    public String groupName;
    public int type;
}
