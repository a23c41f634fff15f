/*
 * Maps the user table, keyed by a non-null uid string, with cid, name and avatar columns.
 */
package com.zalmevel.teams.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "user")
public class UserEntity {
    public String cid;
    @PrimaryKey
    @NonNull
    public String uid;
    public String name;
    public String avatar;
}
