/*
 * Declares the queries Room runs on the session table; SessionDao_Impl carries them out. Rows are
 * found by one of three keys: cid and uid, group_id, or sys_group_id together with session type 4,
 * and the same three keys recur across the lookups and the disturb, unread and draft updates.
 */
package com.zalmevel.teams.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

/**
 * The local conversation list. Helper-group sessions (session type 7) sit in the customer consultation folder,
 * not in the list itself.
 */
@Dao
public interface SessionDao {

    /**
     * REPLACE deletes a row whose key clashes and inserts the new one, so every column takes the
     * new entity's value, not only the changed ones.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSessions(List<SessionEntity> sessions);

    /**
     * top is stored as 1 or 0, so DESC puts pinned sessions first; within each part the most
     * recently updated comes first.
     */
    @Query("SELECT * FROM session WHERE session_type != 7 ORDER BY top DESC, update_time DESC")
    List<SessionEntity> loadTopSessions();

    /**
     * Returns type 7 rows alone, most recently updated first, with no pinned-first ordering.
     */
    @Query("SELECT * FROM session WHERE session_type = 7 ORDER BY update_time DESC")
    List<SessionEntity> loadSubSessions();

    /**
     * A row counts here only when group_id is null or empty, so a group row sharing the cid and
     * uid is skipped.
     */
    @Query("SELECT * FROM session WHERE cid = :cid AND uid = :uid AND (group_id IS NULL OR group_id = '') LIMIT 1")
    SessionEntity loadSessionByCidUid(String cid, String uid);

    /**
     * LIMIT 1 with no ORDER BY: if several rows share the group id, which one comes back is not
     * fixed.
     */
    @Query("SELECT * FROM session WHERE group_id = :groupId LIMIT 1")
    SessionEntity loadSessionByGroupId(String groupId);

    @Query("SELECT * FROM session WHERE session_type = 4 AND sys_group_id = :sysGroupId LIMIT 1")
    SessionEntity loadSessionBySysGroupId(long sysGroupId);

    /**
     * Unlike loadSessionByCidUid, this and the other cid and uid updates have no group_id
     * condition and change every row with that cid and uid.
     */
    @Query("UPDATE session SET disturb = :disturb WHERE cid = :cid AND uid = :uid")
    void updateDisturbInfoByCidUid(boolean disturb, String cid, String uid);

    @Query("UPDATE session SET disturb = :disturb WHERE group_id = :groupId")
    void updateDisturbInfoByGroupId(boolean disturb, String groupId);

    @Query("UPDATE session SET disturb = :disturb WHERE session_type = 4 AND sys_group_id = :sysGroupId")
    void updateDisturbInfoBySysGroupId(boolean disturb, long sysGroupId);

    @Query("UPDATE session SET unread_count = :unreadCount WHERE cid = :cid AND uid = :uid")
    void updateUnreadCountByCidUid(int unreadCount, String cid, String uid);

    @Query("UPDATE session SET unread_count = :unreadCount WHERE group_id = :groupId")
    void updateUnreadCountByGroupId(int unreadCount, String groupId);

    @Query("UPDATE session SET unread_count = :unreadCount WHERE session_type = 4 AND sys_group_id = :sysGroupId")
    void updateUnreadCountBySysGroupId(int unreadCount, long sysGroupId);

    /**
     * Saving a draft also sets update_time, which moves the session within the order
     * loadTopSessions returns.
     */
    @Query("UPDATE session SET draft = :draft, draft_reply_target = :draftReplyTarget, draft_reply_type = :draftReplyType, update_time = :updateTime WHERE cid = :cid AND uid = :uid")
    void updateDraftByCidUid(String draft, String draftReplyTarget, int draftReplyType, long updateTime, String cid, String uid);

    @Query("UPDATE session SET draft = :draft, draft_reply_target = :draftReplyTarget, draft_reply_type = :draftReplyType, update_time = :updateTime WHERE group_id = :groupId")
    void updateDraftByGroupId(String draft, String draftReplyTarget, int draftReplyType, long updateTime, String groupId);

    /**
     * Room expands :ids into one placeholder per list element.
     */
    @Query("UPDATE session SET unread_count = 0 WHERE id IN (:ids)")
    void markSessionsRead(List<String> ids);

    @Query("DELETE FROM session WHERE id IN (:ids)")
    void deleteSessionByIds(List<String> ids);

    @Query("DELETE FROM session WHERE id = :id")
    void deleteSessionById(String id);

    /**
     * Removes every row with this group id, not just the first.
     */
    @Query("DELETE FROM session WHERE group_id = :groupId")
    void deleteSessionByGroupId(String groupId);
}
