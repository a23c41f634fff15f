/*
 * Room access to sys_group: batch saves that replace rows with the same key, and reads that join
 * each group to its i18n_template row by i18nName.
 */
package com.zalmevel.teams.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface SysGroupDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSysGroups(List<SysGroupEntity> sysGroupEntityList);

    /**
     * A left join, so a group without a template still comes back, with the template columns null.
     */
    @Query("select g.*, i.* from sys_group g left join i18n_template i on g.i18nName = i.`key` where g.id = :id")
    SysGroupEntityWithI18N loadSysGroupById(long id);

    @Query("select g.*, i.* from sys_group g left join i18n_template i on g.i18nName = i.`key`")
    List<SysGroupEntityWithI18N> loadAllSysGroup();
}
