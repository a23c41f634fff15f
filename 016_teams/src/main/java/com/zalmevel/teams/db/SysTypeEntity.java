/*
 * Maps one row of the sys_type table, keyed by type, with a name, per-language strings, an image
 * id and a url.
 */
package com.zalmevel.teams.db;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "sys_type")
public class SysTypeEntity {
    /**
     * As the primary key, type is the value the DAO's INSERT OR REPLACE matches to overwrite rows.
     */
    @PrimaryKey
    public long type;

    public String i18n;
    public String name;
    public String zh_cn;
    public String zh_tw;
    public String en_us;
    @ColumnInfo(name = "img_id")
    public String imgId;
    public String url;
}
