/*
 * Implements RevokedMsgDao by hand against the revoke_message table: one insert, two deletes and
 * three reads. Each write runs inside a database transaction so a statement that throws leaves the
 * table unchanged, and every read goes through one private query helper that turns cursor rows
 * into RevokedMessageEntity objects. Statements and cursors taken from Room's pools are handed
 * back in finally blocks.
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
 * Room DAO for revoke_message, written in the form Room 1.1 generates (IMDatabase_Impl creates it).
 */
public class RevokedMsgDao_Impl implements RevokedMsgDao {
  /**
   * The database that every statement and query of this DAO runs on.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the insert once and binds one entity's fields into it per call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRevokedMessageEntity;

  /**
   * Shared compiled statement for the time-based delete; acquire hands it out and release gives it
   * back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOutdatedRevokedMsgs;

  public RevokedMsgDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRevokedMessageEntity = new EntityInsertionAdapter<RevokedMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // id is left out so that SQLite assigns it (AUTOINCREMENT).
        return "INSERT OR ABORT INTO `revoke_message`(`message_id`,`content`,`at_link_array_json`,`time`,`group_id`,`cid`,`uid`) VALUES (?,?,?,?,?,?,?)";
      }

      // Positions 1 to 7 follow the column list of the insert query, so changing one means
      // changing both.
      @Override
      public void bind(SupportSQLiteStatement stmt, RevokedMessageEntity value) {
        bindString(stmt, 1, value.messageId);
        bindString(stmt, 2, value.content);
        bindString(stmt, 3, value.atLinkArrayJson);
        // time is a primitive long and can't be null, so it is bound straight; every other field
        // goes through the null-aware helper.
        stmt.bindLong(4, value.time);
        bindString(stmt, 5, value.groupId);
        bindString(stmt, 6, value.cid);
        bindString(stmt, 7, value.uid);
      }
    };
    this.__preparedStmtOfDeleteOutdatedRevokedMsgs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM revoke_message WHERE time < ?";
        return _query;
      }
    };
  }

  /**
   * Binds SQL NULL for a null Java string, since bindString does not take null.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * INSERT OR ABORT makes a constraint clash throw; the transaction then ends without being marked
   * successful, so nothing is written.
   */
  @Override
  public void insertRevokedMsg(final RevokedMessageEntity entity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRevokedMessageEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Only strictly older rows are removed: with time 1000 a row at 999 is deleted and one at 1000
   * kept.
   */
  @Override
  public void deleteOutdatedRevokedMsgs(final long time) {
    // The statement is acquired before the transaction so the finally block always has one to
    // release, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOutdatedRevokedMsgs.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, time);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOutdatedRevokedMsgs.release(_stmt);
    }
  }

  @Override
  public void deleteRevokedMsgByMsgIds(final List<String> ids) {
    // One placeholder is appended per id, e.g. three ids give IN (?,?,?); the SQL is compiled on
    // each call because its length follows the list, and ids must not be null since its size is
    // read first.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM revoke_message WHERE message_id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Arguments are numbered from 1 in list order; a null id binds NULL, which never matches under
    // IN.
    for (String _item : ids) {
      bindString(_stmt, _argIndex, _item);
      _argIndex ++;
    }
    // Only the execution runs inside the transaction; binding is already done.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RevokedMessageEntity> loadAllRevokedMsg() {
    // No placeholders, so the pooled query is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from revoke_message", 0);
    return query(_statement);
  }

  /**
   * Keeps rows strictly newer than time; a null groupId binds NULL, and group_id = NULL is never
   * true in SQL, so the result is then empty.
   */
  @Override
  public List<RevokedMessageEntity> loadRevokedMsgByGroupId(final String groupId, final long time) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM revoke_message WHERE group_id = ? AND time > ?", 2);
    if (groupId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, groupId);
    }
    _statement.bindLong(2, time);
    return query(_statement);
  }

  @Override
  public List<RevokedMessageEntity> loadRevokedMsgByCidUid(final String cid, final String uid, final long time) {
    // All three conditions must hold; as with the group lookup, a null cid or uid yields no rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM revoke_message WHERE cid = ? and uid = ? AND time > ?", 3);
    if (cid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, cid);
    }
    if (uid == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, uid);
    }
    _statement.bindLong(3, time);
    return query(_statement);
  }

  /**
   * Shared by all three reads: it runs the query, maps each row and returns a list that is empty,
   * not null, when nothing matches.
   */
  private List<RevokedMessageEntity> query(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if a column is missing from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfAtLinkArrayJson = _cursor.getColumnIndexOrThrow("at_link_array_json");
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("message_id");
      // Presized to the row count so the list does not grow while filling.
      final List<RevokedMessageEntity> _result = new ArrayList<RevokedMessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RevokedMessageEntity _item = new RevokedMessageEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.cid = _cursor.getString(_cursorIndexOfCid);
        _item.uid = _cursor.getString(_cursorIndexOfUid);
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.atLinkArrayJson = _cursor.getString(_cursorIndexOfAtLinkArrayJson);
        _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
