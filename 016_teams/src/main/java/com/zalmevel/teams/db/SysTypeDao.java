/*
 * Room DAO for sys_type: batch inserts replace rows with conflicting keys, and reads left-join
 * i18n_template on s.i18n.
 */
package com.zalmevel.teams.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface SysTypeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSysTypes(List<SysTypeEntity> sysTypeEntityList);

    /**
     * The argument named id is compared with the type column, not id; a type without a template
     * still returns.
     */
    @Query("select s.*, i.* from sys_type s left join i18n_template i on s.i18n == i.`key` where type = :id")
    SysTypeEntityWithI18n loadSysType(long id);

    @Query("select s.*, i.* from sys_type s left join i18n_template i on s.i18n == i.`key` ")
    List<SysTypeEntityWithI18n> loadAllSysTypes();

}
