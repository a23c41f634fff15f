/*
 * Implements SessionDao by hand against the session table, in the pattern of a generated Room DAO.
 * Each write runs in its own transaction, so a statement that throws leaves the table as it was.
 * Fixed-text updates and deletes reuse one shared compiled statement per query, while the two
 * list-based methods compile a new statement on each call because their number of placeholders
 * varies. All five reads repeat the same column-to-field mapping, so adding a column means
 * changing the insert query, the bind method and every read block together.
 */
package com.zalmevel.teams.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for session, written in the form Room 1.1 generates (IMDatabase_Impl creates it).
 */
public class SessionDao_Impl implements SessionDao {
  /**
   * The database that every statement, transaction and query of this DAO goes through.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter holding the INSERT OR REPLACE text and the per-entity bind; one call can insert
   * a whole list.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSessionEntity;

  /**
   * One shared compiled statement per fixed-text write below; acquire hands it out and release
   * gives it back, which is why each method releases in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDisturbInfoByCidUid;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDisturbInfoByGroupId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDisturbInfoBySysGroupId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUnreadCountByCidUid;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUnreadCountByGroupId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUnreadCountBySysGroupId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDraftByCidUid;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDraftByGroupId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSessionById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSessionByGroupId;

  /**
   * Only query texts are supplied here; each statement is compiled when it is first acquired.
   */
  public SessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionEntity = new EntityInsertionAdapter<SessionEntity>(__db) {
      @Override
      public String createQuery() {
        // All 21 columns are written, id included; with REPLACE, an entity whose id already exists
        // overwrites that whole row.
        return "INSERT OR REPLACE INTO `session`(`id`,`session_type`,`cid`,`uid`,`group_id`,`group_mask`,`entity_id`,`sys_group_id`,`title`,`sub_title`,`image_path`,`top`,`update_time`,`unread_count`,`disturb`,`remind_msg_id`,`remind_type`,`draft`,`draft_reply_target`,`draft_reply_type`,`last_msg_read_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionEntity value) {
        // Positions 1 to 21 must follow the column order of the query above; each null string
        // binds SQL NULL.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        // Primitive fields are bound directly and can't be null; an unset one writes 0.
        stmt.bindLong(2, value.sessionType);
        if (value.cid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.cid);
        }
        if (value.uid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.uid);
        }
        if (value.groupId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.groupId);
        }
        stmt.bindLong(6, value.groupMask);
        if (value.entityId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.entityId);
        }
        stmt.bindLong(8, value.sysGroupId);
        if (value.title == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.title);
        }
        if (value.subTitle == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.subTitle);
        }
        if (value.imagePath == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.imagePath);
        }
        // Booleans are stored as integers, true as 1 and false as 0; the reads turn any non-zero
        // value back into true.
        final int _tmp12 = value.top ? 1 : 0;
        stmt.bindLong(12, _tmp12);
        stmt.bindLong(13, value.updateTime);
        stmt.bindLong(14, value.unreadCount);
        final int _tmp15 = value.disturb ? 1 : 0;
        stmt.bindLong(15, _tmp15);
        if (value.remindMsgId == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.remindMsgId);
        }
        stmt.bindLong(17, value.remindType);
        if (value.draft == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.draft);
        }
        if (value.draftReplyTarget == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.draftReplyTarget);
        }
        stmt.bindLong(20, value.draftReplyType);
        stmt.bindLong(21, value.lastMsgReadStatus);
      }
    };
    // No group_id condition, so group rows with the same cid and uid change along with the
    // one-to-one row.
    this.__preparedStmtOfUpdateDisturbInfoByCidUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE session SET disturb = ? WHERE cid = ? AND uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDisturbInfoByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE session SET disturb = ? WHERE group_id = ?";
        return _query;
      }
    };
    // The session_type 4 condition keeps a sys_group_id on any other kind of row from being
    // touched.
    this.__preparedStmtOfUpdateDisturbInfoBySysGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE session SET disturb = ? WHERE session_type = 4 AND sys_group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUnreadCountByCidUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE session SET unread_count = ? WHERE cid = ? AND uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUnreadCountByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE session SET unread_count = ? WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUnreadCountBySysGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE session SET unread_count = ? WHERE session_type = 4 AND sys_group_id = ?";
        return _query;
      }
    };
    // Draft writes set update_time in the same statement, so the text and the row's sort position
    // change together.
    this.__preparedStmtOfUpdateDraftByCidUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE session SET draft = ?, draft_reply_target = ?, draft_reply_type = ?, update_time = ? WHERE cid = ? AND uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDraftByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE session SET draft = ?, draft_reply_target = ?, draft_reply_type = ?, update_time = ? WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSessionById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM session WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSessionByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM session WHERE group_id = ?";
        return _query;
      }
    };
  }

  /**
   * The whole list is written in one transaction, so if any row throws none is kept; two entities
   * with the same id in one list leave the later one, because REPLACE overwrites the earlier row.
   */
  @Override
  public void insertSessions(final List<SessionEntity> sessions) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionEntity.insert(sessions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDisturbInfoByCidUid(final boolean disturb, final String cid, final String uid) {
    // Acquired before the transaction so the finally block always has a statement to release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDisturbInfoByCidUid.acquire();
    __db.beginTransaction();
    try {
      // true binds 1 and false 0, matching how insertSessions stores disturb.
      final int _tmp1 = disturb ? 1 : 0;
      _stmt.bindLong(1, _tmp1);
      int _argIndex2 = 2;
      // A null cid or uid binds NULL, and cid = NULL is never true in SQL, so such a call updates
      // no row.
      if (cid == null) {
        _stmt.bindNull(_argIndex2);
      } else {
        _stmt.bindString(_argIndex2, cid);
      }
      int _argIndex3 = 3;
      if (uid == null) {
        _stmt.bindNull(_argIndex3);
      } else {
        _stmt.bindString(_argIndex3, uid);
      }
      // The affected-row count is discarded; a call that matches no row still returns normally.
      _stmt.executeUpdateDelete();
      // Marking the transaction successful before endTransaction is what commits it; a throw above
      // skips this line and the update is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDisturbInfoByCidUid.release(_stmt);
    }
  }

  @Override
  public void updateDisturbInfoByGroupId(final boolean disturb, final String groupId) {
    // Same steps as the cid and uid version, with the group id as the only key at position 2.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDisturbInfoByGroupId.acquire();
    __db.beginTransaction();
    try {
      final int _tmp1 = disturb ? 1 : 0;
      _stmt.bindLong(1, _tmp1);
      int _argIndex2 = 2;
      if (groupId == null) {
        _stmt.bindNull(_argIndex2);
      } else {
        _stmt.bindString(_argIndex2, groupId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDisturbInfoByGroupId.release(_stmt);
    }
  }

  @Override
  public void updateDisturbInfoBySysGroupId(final boolean disturb, final long sysGroupId) {
    // sysGroupId is a primitive long and can't be null, so both arguments are bound straight as
    // longs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDisturbInfoBySysGroupId.acquire();
    __db.beginTransaction();
    try {
      final int _tmp1 = disturb ? 1 : 0;
      _stmt.bindLong(1, _tmp1);
      _stmt.bindLong(2, sysGroupId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDisturbInfoBySysGroupId.release(_stmt);
    }
  }

  @Override
  public void updateUnreadCountByCidUid(final int unreadCount, final String cid, final String uid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnreadCountByCidUid.acquire();
    __db.beginTransaction();
    try {
      // The count is written as given; a value of 0 matches what markSessionsRead sets for many
      // sessions at once.
      _stmt.bindLong(1, unreadCount);
      int _argIndex2 = 2;
      if (cid == null) {
        _stmt.bindNull(_argIndex2);
      } else {
        _stmt.bindString(_argIndex2, cid);
      }
      int _argIndex3 = 3;
      if (uid == null) {
        _stmt.bindNull(_argIndex3);
      } else {
        _stmt.bindString(_argIndex3, uid);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUnreadCountByCidUid.release(_stmt);
    }
  }

  @Override
  public void updateUnreadCountByGroupId(final int unreadCount, final String groupId) {
    // Every row with this group id gets the same count; a null groupId binds NULL and updates
    // nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnreadCountByGroupId.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, unreadCount);
      int _argIndex2 = 2;
      if (groupId == null) {
        _stmt.bindNull(_argIndex2);
      } else {
        _stmt.bindString(_argIndex2, groupId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUnreadCountByGroupId.release(_stmt);
    }
  }

  @Override
  public void updateUnreadCountBySysGroupId(final int unreadCount, final long sysGroupId) {
    // Only type 4 rows with this system group id change.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnreadCountBySysGroupId.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, unreadCount);
      _stmt.bindLong(2, sysGroupId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUnreadCountBySysGroupId.release(_stmt);
    }
  }

  @Override
  public void updateDraftByCidUid(final String draft, final String draftReplyTarget, final int draftReplyType, final long updateTime, final String cid, final String uid) {
    // Binds in the query's order: draft, reply target, reply type, update time, then cid and uid;
    // a null draft or reply target writes NULL into that column.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDraftByCidUid.acquire();
    __db.beginTransaction();
    try {
      int _argIndex1 = 1;
      if (draft == null) {
        _stmt.bindNull(_argIndex1);
      } else {
        _stmt.bindString(_argIndex1, draft);
      }
      int _argIndex2 = 2;
      if (draftReplyTarget == null) {
        _stmt.bindNull(_argIndex2);
      } else {
        _stmt.bindString(_argIndex2, draftReplyTarget);
      }
      _stmt.bindLong(3, draftReplyType);
      _stmt.bindLong(4, updateTime);
      int _argIndex5 = 5;
      if (cid == null) {
        _stmt.bindNull(_argIndex5);
      } else {
        _stmt.bindString(_argIndex5, cid);
      }
      int _argIndex6 = 6;
      if (uid == null) {
        _stmt.bindNull(_argIndex6);
      } else {
        _stmt.bindString(_argIndex6, uid);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDraftByCidUid.release(_stmt);
    }
  }

  @Override
  public void updateDraftByGroupId(final String draft, final String draftReplyTarget, final int draftReplyType, final long updateTime, final String groupId) {
    // Same order as the cid and uid version, with the group id as the key at position 5.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDraftByGroupId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex1 = 1;
      if (draft == null) {
        _stmt.bindNull(_argIndex1);
      } else {
        _stmt.bindString(_argIndex1, draft);
      }
      int _argIndex2 = 2;
      if (draftReplyTarget == null) {
        _stmt.bindNull(_argIndex2);
      } else {
        _stmt.bindString(_argIndex2, draftReplyTarget);
      }
      _stmt.bindLong(3, draftReplyType);
      _stmt.bindLong(4, updateTime);
      int _argIndex5 = 5;
      if (groupId == null) {
        _stmt.bindNull(_argIndex5);
      } else {
        _stmt.bindString(_argIndex5, groupId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDraftByGroupId.release(_stmt);
    }
  }

  @Override
  public void deleteSessionById(final String id) {
    // id is the primary key, so at most one row goes; a null id binds NULL and deletes nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSessionById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex1 = 1;
      if (id == null) {
        _stmt.bindNull(_argIndex1);
      } else {
        _stmt.bindString(_argIndex1, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSessionById.release(_stmt);
    }
  }

  @Override
  public void deleteSessionByGroupId(final String groupId) {
    // Deletes every row with this group id, not only the first.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSessionByGroupId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex1 = 1;
      if (groupId == null) {
        _stmt.bindNull(_argIndex1);
      } else {
        _stmt.bindString(_argIndex1, groupId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSessionByGroupId.release(_stmt);
    }
  }

  @Override
  public void markSessionsRead(final List<String> ids) {
    // One placeholder per id, e.g. ids a, b and c give WHERE id IN (?,?,?); the statement is
    // compiled on each call and not shared, and ids must not be null since its size is read first.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE session SET unread_count = 0 WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Arguments number from 1 in list order; a null element binds NULL and matches no row.
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding is finished before the transaction starts; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Built like markSessionsRead but with DELETE: each listed id that exists is removed by the one
   * statement.
   */
  @Override
  public void deleteSessionByIds(final List<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM session WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SessionEntity> loadTopSessions() {
    // Type 7 rows are left out; e.g. rows (top 1, time 5), (top 0, time 9) and (top 1, time 7)
    // come back as time 7, time 5, time 9.
    final String _sql = "SELECT * FROM session WHERE session_type != 7 ORDER BY top DESC, update_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The pooled query is released with the cursor in finally, even if mapping a row throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; a missing column makes
      // getColumnIndexOrThrow throw.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSessionType = _cursor.getColumnIndexOrThrow("session_type");
      final int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _cursorIndexOfGroupMask = _cursor.getColumnIndexOrThrow("group_mask");
      final int _cursorIndexOfEntityId = _cursor.getColumnIndexOrThrow("entity_id");
      final int _cursorIndexOfSysGroupId = _cursor.getColumnIndexOrThrow("sys_group_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("sub_title");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final int _cursorIndexOfUnreadCount = _cursor.getColumnIndexOrThrow("unread_count");
      final int _cursorIndexOfDisturb = _cursor.getColumnIndexOrThrow("disturb");
      final int _cursorIndexOfRemindMsgId = _cursor.getColumnIndexOrThrow("remind_msg_id");
      final int _cursorIndexOfRemindType = _cursor.getColumnIndexOrThrow("remind_type");
      final int _cursorIndexOfDraft = _cursor.getColumnIndexOrThrow("draft");
      final int _cursorIndexOfDraftReplyTarget = _cursor.getColumnIndexOrThrow("draft_reply_target");
      final int _cursorIndexOfDraftReplyType = _cursor.getColumnIndexOrThrow("draft_reply_type");
      final int _cursorIndexOfLastMsgReadStatus = _cursor.getColumnIndexOrThrow("last_msg_read_status");
      // Presized to the row count; no rows give an empty list, not null.
      final List<SessionEntity> _result = new ArrayList<SessionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionEntity _item;
        _item = new SessionEntity();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.sessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _item.cid = _cursor.getString(_cursorIndexOfCid);
        _item.uid = _cursor.getString(_cursorIndexOfUid);
        _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.groupMask = _cursor.getInt(_cursorIndexOfGroupMask);
        _item.entityId = _cursor.getString(_cursorIndexOfEntityId);
        _item.sysGroupId = _cursor.getLong(_cursorIndexOfSysGroupId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        // top and disturb come back as integers, and any non-zero value reads as true.
        final int _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop);
        _item.top = _tmpTop != 0;
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        final int _tmpDisturb;
        _tmpDisturb = _cursor.getInt(_cursorIndexOfDisturb);
        _item.disturb = _tmpDisturb != 0;
        _item.remindMsgId = _cursor.getString(_cursorIndexOfRemindMsgId);
        _item.remindType = _cursor.getInt(_cursorIndexOfRemindType);
        _item.draft = _cursor.getString(_cursorIndexOfDraft);
        _item.draftReplyTarget = _cursor.getString(_cursorIndexOfDraftReplyTarget);
        _item.draftReplyType = _cursor.getInt(_cursorIndexOfDraftReplyType);
        _item.lastMsgReadStatus = _cursor.getInt(_cursorIndexOfLastMsgReadStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SessionEntity> loadSubSessions() {
    // Only type 7 rows, newest update first; top plays no part in this order.
    final String _sql = "SELECT * FROM session WHERE session_type = 7 ORDER BY update_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSessionType = _cursor.getColumnIndexOrThrow("session_type");
      final int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _cursorIndexOfGroupMask = _cursor.getColumnIndexOrThrow("group_mask");
      final int _cursorIndexOfEntityId = _cursor.getColumnIndexOrThrow("entity_id");
      final int _cursorIndexOfSysGroupId = _cursor.getColumnIndexOrThrow("sys_group_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("sub_title");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final int _cursorIndexOfUnreadCount = _cursor.getColumnIndexOrThrow("unread_count");
      final int _cursorIndexOfDisturb = _cursor.getColumnIndexOrThrow("disturb");
      final int _cursorIndexOfRemindMsgId = _cursor.getColumnIndexOrThrow("remind_msg_id");
      final int _cursorIndexOfRemindType = _cursor.getColumnIndexOrThrow("remind_type");
      final int _cursorIndexOfDraft = _cursor.getColumnIndexOrThrow("draft");
      final int _cursorIndexOfDraftReplyTarget = _cursor.getColumnIndexOrThrow("draft_reply_target");
      final int _cursorIndexOfDraftReplyType = _cursor.getColumnIndexOrThrow("draft_reply_type");
      final int _cursorIndexOfLastMsgReadStatus = _cursor.getColumnIndexOrThrow("last_msg_read_status");
      // Same mapping as loadTopSessions, field for field.
      final List<SessionEntity> _result = new ArrayList<SessionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionEntity _item;
        _item = new SessionEntity();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.sessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _item.cid = _cursor.getString(_cursorIndexOfCid);
        _item.uid = _cursor.getString(_cursorIndexOfUid);
        _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.groupMask = _cursor.getInt(_cursorIndexOfGroupMask);
        _item.entityId = _cursor.getString(_cursorIndexOfEntityId);
        _item.sysGroupId = _cursor.getLong(_cursorIndexOfSysGroupId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        final int _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop);
        _item.top = _tmpTop != 0;
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        final int _tmpDisturb;
        _tmpDisturb = _cursor.getInt(_cursorIndexOfDisturb);
        _item.disturb = _tmpDisturb != 0;
        _item.remindMsgId = _cursor.getString(_cursorIndexOfRemindMsgId);
        _item.remindType = _cursor.getInt(_cursorIndexOfRemindType);
        _item.draft = _cursor.getString(_cursorIndexOfDraft);
        _item.draftReplyTarget = _cursor.getString(_cursorIndexOfDraftReplyTarget);
        _item.draftReplyType = _cursor.getInt(_cursorIndexOfDraftReplyType);
        _item.lastMsgReadStatus = _cursor.getInt(_cursorIndexOfLastMsgReadStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SessionEntity loadSessionByCidUid(final String cid, final String uid) {
    // A row with this cid and uid but a non-empty group_id is skipped; among several matches LIMIT
    // 1 returns one, with no ORDER BY deciding which.
    final String _sql = "SELECT * FROM session WHERE cid = ? AND uid = ? AND (group_id IS NULL OR group_id = '') LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex1 = 1;
    if (cid == null) {
      _statement.bindNull(_argIndex1);
    } else {
      _statement.bindString(_argIndex1, cid);
    }
    int _argIndex2 = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex2);
    } else {
      _statement.bindString(_argIndex2, uid);
    }
    // The query runs only after both arguments are bound; a null cid or uid binds NULL and finds
    // no row.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSessionType = _cursor.getColumnIndexOrThrow("session_type");
      final int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _cursorIndexOfGroupMask = _cursor.getColumnIndexOrThrow("group_mask");
      final int _cursorIndexOfEntityId = _cursor.getColumnIndexOrThrow("entity_id");
      final int _cursorIndexOfSysGroupId = _cursor.getColumnIndexOrThrow("sys_group_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("sub_title");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final int _cursorIndexOfUnreadCount = _cursor.getColumnIndexOrThrow("unread_count");
      final int _cursorIndexOfDisturb = _cursor.getColumnIndexOrThrow("disturb");
      final int _cursorIndexOfRemindMsgId = _cursor.getColumnIndexOrThrow("remind_msg_id");
      final int _cursorIndexOfRemindType = _cursor.getColumnIndexOrThrow("remind_type");
      final int _cursorIndexOfDraft = _cursor.getColumnIndexOrThrow("draft");
      final int _cursorIndexOfDraftReplyTarget = _cursor.getColumnIndexOrThrow("draft_reply_target");
      final int _cursorIndexOfDraftReplyType = _cursor.getColumnIndexOrThrow("draft_reply_type");
      final int _cursorIndexOfLastMsgReadStatus = _cursor.getColumnIndexOrThrow("last_msg_read_status");
      final SessionEntity _result;
      // moveToFirst is false when no row matches, and the method then returns null rather than an
      // empty entity.
      if(_cursor.moveToFirst()) {
        final SessionEntity _item = new SessionEntity();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.sessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _item.cid = _cursor.getString(_cursorIndexOfCid);
        _item.uid = _cursor.getString(_cursorIndexOfUid);
        _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.groupMask = _cursor.getInt(_cursorIndexOfGroupMask);
        _item.entityId = _cursor.getString(_cursorIndexOfEntityId);
        _item.sysGroupId = _cursor.getLong(_cursorIndexOfSysGroupId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        final int _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop);
        _item.top = _tmpTop != 0;
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        final int _tmpDisturb;
        _tmpDisturb = _cursor.getInt(_cursorIndexOfDisturb);
        _item.disturb = _tmpDisturb != 0;
        _item.remindMsgId = _cursor.getString(_cursorIndexOfRemindMsgId);
        _item.remindType = _cursor.getInt(_cursorIndexOfRemindType);
        _item.draft = _cursor.getString(_cursorIndexOfDraft);
        _item.draftReplyTarget = _cursor.getString(_cursorIndexOfDraftReplyTarget);
        _item.draftReplyType = _cursor.getInt(_cursorIndexOfDraftReplyType);
        _item.lastMsgReadStatus = _cursor.getInt(_cursorIndexOfLastMsgReadStatus);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SessionEntity loadSessionByGroupId(final String groupId) {
    // Returns one row with this group id, or null when none exists.
    final String _sql = "SELECT * FROM session WHERE group_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex1 = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex1);
    } else {
      _statement.bindString(_argIndex1, groupId);
    }
    // A null groupId was bound as NULL, so the query finds nothing and null comes back.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSessionType = _cursor.getColumnIndexOrThrow("session_type");
      final int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _cursorIndexOfGroupMask = _cursor.getColumnIndexOrThrow("group_mask");
      final int _cursorIndexOfEntityId = _cursor.getColumnIndexOrThrow("entity_id");
      final int _cursorIndexOfSysGroupId = _cursor.getColumnIndexOrThrow("sys_group_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("sub_title");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final int _cursorIndexOfUnreadCount = _cursor.getColumnIndexOrThrow("unread_count");
      final int _cursorIndexOfDisturb = _cursor.getColumnIndexOrThrow("disturb");
      final int _cursorIndexOfRemindMsgId = _cursor.getColumnIndexOrThrow("remind_msg_id");
      final int _cursorIndexOfRemindType = _cursor.getColumnIndexOrThrow("remind_type");
      final int _cursorIndexOfDraft = _cursor.getColumnIndexOrThrow("draft");
      final int _cursorIndexOfDraftReplyTarget = _cursor.getColumnIndexOrThrow("draft_reply_target");
      final int _cursorIndexOfDraftReplyType = _cursor.getColumnIndexOrThrow("draft_reply_type");
      final int _cursorIndexOfLastMsgReadStatus = _cursor.getColumnIndexOrThrow("last_msg_read_status");
      final SessionEntity _result;
      if(_cursor.moveToFirst()) {
        final SessionEntity _item = new SessionEntity();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.sessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _item.cid = _cursor.getString(_cursorIndexOfCid);
        _item.uid = _cursor.getString(_cursorIndexOfUid);
        _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.groupMask = _cursor.getInt(_cursorIndexOfGroupMask);
        _item.entityId = _cursor.getString(_cursorIndexOfEntityId);
        _item.sysGroupId = _cursor.getLong(_cursorIndexOfSysGroupId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        final int _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop);
        _item.top = _tmpTop != 0;
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        final int _tmpDisturb;
        _tmpDisturb = _cursor.getInt(_cursorIndexOfDisturb);
        _item.disturb = _tmpDisturb != 0;
        _item.remindMsgId = _cursor.getString(_cursorIndexOfRemindMsgId);
        _item.remindType = _cursor.getInt(_cursorIndexOfRemindType);
        _item.draft = _cursor.getString(_cursorIndexOfDraft);
        _item.draftReplyTarget = _cursor.getString(_cursorIndexOfDraftReplyTarget);
        _item.draftReplyType = _cursor.getInt(_cursorIndexOfDraftReplyType);
        _item.lastMsgReadStatus = _cursor.getInt(_cursorIndexOfLastMsgReadStatus);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SessionEntity loadSessionBySysGroupId(final long sysGroupId) {
    // Only type 4 rows with this system group id; null when none exists.
    final String _sql = "SELECT * FROM session WHERE session_type = 4 AND sys_group_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is a primitive long, so no null case needs handling.
    _statement.bindLong(1, sysGroupId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSessionType = _cursor.getColumnIndexOrThrow("session_type");
      final int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _cursorIndexOfGroupMask = _cursor.getColumnIndexOrThrow("group_mask");
      final int _cursorIndexOfEntityId = _cursor.getColumnIndexOrThrow("entity_id");
      final int _cursorIndexOfSysGroupId = _cursor.getColumnIndexOrThrow("sys_group_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("sub_title");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("top");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final int _cursorIndexOfUnreadCount = _cursor.getColumnIndexOrThrow("unread_count");
      final int _cursorIndexOfDisturb = _cursor.getColumnIndexOrThrow("disturb");
      final int _cursorIndexOfRemindMsgId = _cursor.getColumnIndexOrThrow("remind_msg_id");
      final int _cursorIndexOfRemindType = _cursor.getColumnIndexOrThrow("remind_type");
      final int _cursorIndexOfDraft = _cursor.getColumnIndexOrThrow("draft");
      final int _cursorIndexOfDraftReplyTarget = _cursor.getColumnIndexOrThrow("draft_reply_target");
      final int _cursorIndexOfDraftReplyType = _cursor.getColumnIndexOrThrow("draft_reply_type");
      final int _cursorIndexOfLastMsgReadStatus = _cursor.getColumnIndexOrThrow("last_msg_read_status");
      final SessionEntity _result;
      // Reads the first row only, with the same column mapping as the list reads.
      if(_cursor.moveToFirst()) {
        final SessionEntity _item = new SessionEntity();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.sessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _item.cid = _cursor.getString(_cursorIndexOfCid);
        _item.uid = _cursor.getString(_cursorIndexOfUid);
        _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.groupMask = _cursor.getInt(_cursorIndexOfGroupMask);
        _item.entityId = _cursor.getString(_cursorIndexOfEntityId);
        _item.sysGroupId = _cursor.getLong(_cursorIndexOfSysGroupId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        final int _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop);
        _item.top = _tmpTop != 0;
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        final int _tmpDisturb;
        _tmpDisturb = _cursor.getInt(_cursorIndexOfDisturb);
        _item.disturb = _tmpDisturb != 0;
        _item.remindMsgId = _cursor.getString(_cursorIndexOfRemindMsgId);
        _item.remindType = _cursor.getInt(_cursorIndexOfRemindType);
        _item.draft = _cursor.getString(_cursorIndexOfDraft);
        _item.draftReplyTarget = _cursor.getString(_cursorIndexOfDraftReplyTarget);
        _item.draftReplyType = _cursor.getInt(_cursorIndexOfDraftReplyType);
        _item.lastMsgReadStatus = _cursor.getInt(_cursorIndexOfLastMsgReadStatus);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
