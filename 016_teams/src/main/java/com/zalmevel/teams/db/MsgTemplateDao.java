/*
 * Declares the Room queries on the i18n_template table. They bulk-insert rows, replacing any row
 * whose key already exists, delete every row, read the whole table, and fetch a single row by its
 * key.
 */
package com.zalmevel.teams.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface MsgTemplateDao {
    /**
     * With REPLACE, an incoming row whose key matches a stored row takes that row's place, so
     * re-inserting a template list refreshes it without a prior delete.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertTemplates(List<MsgTemplateEntity> entities);

    @Query("delete from i18n_template")
    public void truncateTable();

    @Query("select * from i18n_template")
    public List<MsgTemplateEntity> getAllTemplates();

    /**
     * Returns null when no row has the given key.
     */
    @Query("select * from i18n_template where `key` = :key")
    public MsgTemplateEntity loadTemplateByKey(String key);
}
