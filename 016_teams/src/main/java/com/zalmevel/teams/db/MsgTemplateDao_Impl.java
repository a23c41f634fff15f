/*
 * Implements MsgTemplateDao on a RoomDatabase by mapping the thirteen MsgTemplateEntity fields to
 * the i18n_template columns by position. The constructor builds the insert adapter and the delete
 * statement once, and every later call reuses them. Each write runs in its own transaction, which
 * is always ended in a finally block. Reads take a pooled RoomSQLiteQuery and copy each cursor row
 * into a new entity. They then close the cursor and release the query even when mapping throws.
 */
package com.zalmevel.teams.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class MsgTemplateDao_Impl implements MsgTemplateDao {
  /**
   * Every statement, query and transaction in this class runs on this database.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement plus the binding from fields to its placeholders, and
   * insertTemplates reuses it for each call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMsgTemplateEntity;

  /**
   * Reused across truncateTable calls, so each acquire must be matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfTruncateTable;

  public MsgTemplateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMsgTemplateEntity = new EntityInsertionAdapter<MsgTemplateEntity>(__db) {
      @Override
      public String createQuery() {
        // The thirteen placeholders are numbered 1 to 13 in column order, so bind must fill them
        // in that same order. For example, index 4 is EN_US and takes enUs. If a list holds two
        // entities with the same key, the later one is the one that stays.
        return "INSERT OR REPLACE INTO `i18n_template`(`key`,`ZH_CN`,`ZH_TW`,`EN_US`,`RU_RU`,`KO_KR`,`ES_ES`,`TH_TH`,`FR_FR`,`JA_JP`,`AR_AE`,`DE_DE`,`PT_PT`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgTemplateEntity value) {
        // Each field is checked so that a null is written with bindNull and a string with
        // bindString. A locale left null is stored as SQL NULL.
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.zhCn == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.zhCn);
        }
        if (value.zhTw == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.zhTw);
        }
        if (value.enUs == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.enUs);
        }
        if (value.ruRu == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ruRu);
        }
        if (value.koKr == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.koKr);
        }
        if (value.esEs == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.esEs);
        }
        if (value.thTh == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.thTh);
        }
        if (value.frFr == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.frFr);
        }
        if (value.jaJp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.jaJp);
        }
        if (value.arAe == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.arAe);
        }
        if (value.deDe == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.deDe);
        }
        if (value.ptPt == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.ptPt);
        }
      }
    };
    this.__preparedStmtOfTruncateTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from i18n_template";
        return _query;
      }
    };
  }

  @Override
  public void insertTemplates(List<MsgTemplateEntity> entities) {
    // One transaction wraps the whole list, so the batch is all or nothing. If any row throws,
    // endTransaction runs without setTransactionSuccessful, and the rows already written are
    // rolled back. An empty list commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMsgTemplateEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateTable() {
    // The statement is acquired before the transaction begins. It is released only after
    // endTransaction, inside finally, so it goes back to the pool even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateTable.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned here but ignored, so the caller can't tell an empty
      // table from a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateTable.release(_stmt);
    }
  }

  @Override
  public List<MsgTemplateEntity> getAllTemplates() {
    final String _sql = "select * from i18n_template";
    // The second argument is 0 because this SQL has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop. A missing column makes
      // getColumnIndexOrThrow throw IllegalArgumentException, and finally still closes the cursor.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfZhCn = _cursor.getColumnIndexOrThrow("ZH_CN");
      final int _cursorIndexOfZhTw = _cursor.getColumnIndexOrThrow("ZH_TW");
      final int _cursorIndexOfEnUs = _cursor.getColumnIndexOrThrow("EN_US");
      final int _cursorIndexOfRuRu = _cursor.getColumnIndexOrThrow("RU_RU");
      final int _cursorIndexOfKoKr = _cursor.getColumnIndexOrThrow("KO_KR");
      final int _cursorIndexOfEsEs = _cursor.getColumnIndexOrThrow("ES_ES");
      final int _cursorIndexOfThTh = _cursor.getColumnIndexOrThrow("TH_TH");
      final int _cursorIndexOfFrFr = _cursor.getColumnIndexOrThrow("FR_FR");
      final int _cursorIndexOfJaJp = _cursor.getColumnIndexOrThrow("JA_JP");
      final int _cursorIndexOfArAe = _cursor.getColumnIndexOrThrow("AR_AE");
      final int _cursorIndexOfDeDe = _cursor.getColumnIndexOrThrow("DE_DE");
      final int _cursorIndexOfPtPt = _cursor.getColumnIndexOrThrow("PT_PT");
      // The list is pre-sized to the row count. An empty table skips the loop and returns an empty
      // list, never null.
      final List<MsgTemplateEntity> _result = new ArrayList<MsgTemplateEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsgTemplateEntity _item;
        _item = new MsgTemplateEntity();
        // getString returns null for a NULL column, so a locale with no stored text comes back as
        // a null field.
        _item.key = _cursor.getString(_cursorIndexOfKey);
        _item.zhCn = _cursor.getString(_cursorIndexOfZhCn);
        _item.zhTw = _cursor.getString(_cursorIndexOfZhTw);
        _item.enUs = _cursor.getString(_cursorIndexOfEnUs);
        _item.ruRu = _cursor.getString(_cursorIndexOfRuRu);
        _item.koKr = _cursor.getString(_cursorIndexOfKoKr);
        _item.esEs = _cursor.getString(_cursorIndexOfEsEs);
        _item.thTh = _cursor.getString(_cursorIndexOfThTh);
        _item.frFr = _cursor.getString(_cursorIndexOfFrFr);
        _item.jaJp = _cursor.getString(_cursorIndexOfJaJp);
        _item.arAe = _cursor.getString(_cursorIndexOfArAe);
        _item.deDe = _cursor.getString(_cursorIndexOfDeDe);
        _item.ptPt = _cursor.getString(_cursorIndexOfPtPt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released back to the pool, and both happen
      // whether the method returns or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MsgTemplateEntity loadTemplateByKey(String key) {
    final String _sql = "select * from i18n_template where `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind indexes start at 1 and match the single ? in the SQL.
    int _argIndex = 1;
    // A null key is bound as NULL. In SQL, key = NULL matches no row, so that call returns null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfZhCn = _cursor.getColumnIndexOrThrow("ZH_CN");
      final int _cursorIndexOfZhTw = _cursor.getColumnIndexOrThrow("ZH_TW");
      final int _cursorIndexOfEnUs = _cursor.getColumnIndexOrThrow("EN_US");
      final int _cursorIndexOfRuRu = _cursor.getColumnIndexOrThrow("RU_RU");
      final int _cursorIndexOfKoKr = _cursor.getColumnIndexOrThrow("KO_KR");
      final int _cursorIndexOfEsEs = _cursor.getColumnIndexOrThrow("ES_ES");
      final int _cursorIndexOfThTh = _cursor.getColumnIndexOrThrow("TH_TH");
      final int _cursorIndexOfFrFr = _cursor.getColumnIndexOrThrow("FR_FR");
      final int _cursorIndexOfJaJp = _cursor.getColumnIndexOrThrow("JA_JP");
      final int _cursorIndexOfArAe = _cursor.getColumnIndexOrThrow("AR_AE");
      final int _cursorIndexOfDeDe = _cursor.getColumnIndexOrThrow("DE_DE");
      final int _cursorIndexOfPtPt = _cursor.getColumnIndexOrThrow("PT_PT");
      final MsgTemplateEntity _result;
      // Only the first row is read, and because key is the primary key at most one row can match.
      if(_cursor.moveToFirst()) {
        _result = new MsgTemplateEntity();
        _result.key = _cursor.getString(_cursorIndexOfKey);
        _result.zhCn = _cursor.getString(_cursorIndexOfZhCn);
        _result.zhTw = _cursor.getString(_cursorIndexOfZhTw);
        _result.enUs = _cursor.getString(_cursorIndexOfEnUs);
        _result.ruRu = _cursor.getString(_cursorIndexOfRuRu);
        _result.koKr = _cursor.getString(_cursorIndexOfKoKr);
        _result.esEs = _cursor.getString(_cursorIndexOfEsEs);
        _result.thTh = _cursor.getString(_cursorIndexOfThTh);
        _result.frFr = _cursor.getString(_cursorIndexOfFrFr);
        _result.jaJp = _cursor.getString(_cursorIndexOfJaJp);
        _result.arAe = _cursor.getString(_cursorIndexOfArAe);
        _result.deDe = _cursor.getString(_cursorIndexOfDeDe);
        _result.ptPt = _cursor.getString(_cursorIndexOfPtPt);
      } else {
        // No matching row gives null rather than an empty entity, so callers must check before
        // using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
