/*
 * Declares the Room queries on revoke_message. Rows are pruned by a time cutoff or deleted by
 * message id. They are loaded in full, by group, or by cid and uid newer than a cutoff, and
 * inserted one at a time.
 */
package com.zalmevel.teams.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface RevokedMsgDao {

    /**
     * The comparison is strict, so a row whose time equals the cutoff is kept.
     */
    @Query("DELETE FROM revoke_message WHERE time < :time")
    void deleteOutdatedRevokedMsgs(long time);

    @Query("DELETE FROM revoke_message WHERE message_id in (:ids)")
    void deleteRevokedMsgByMsgIds(List<String> ids);

    @Query("select * from revoke_message")
    List<RevokedMessageEntity> loadAllRevokedMsg();

    /**
     * The comparison is strict, so a row exactly at time is excluded here. The same row would also
     * survive deleteOutdatedRevokedMsgs with that same cutoff.
     */
    @Query("SELECT * FROM revoke_message WHERE group_id = :groupId AND time > :time")
    List<RevokedMessageEntity> loadRevokedMsgByGroupId(String groupId, long time);

    @Query("SELECT * FROM revoke_message WHERE cid = :cid and uid = :uid AND time > :time")
    List<RevokedMessageEntity> loadRevokedMsgByCidUid(String cid, String uid, long time);

    @Insert
    void insertRevokedMsg(RevokedMessageEntity entity);
}
