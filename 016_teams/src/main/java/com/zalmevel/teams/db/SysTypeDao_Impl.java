/*
 * Stores and reads system types through Room. Inserts go through one EntityInsertionAdapter, built
 * once in the constructor, which binds eight sys_type columns in a fixed order; each batch runs
 * inside a transaction. The two load methods run the same left join from sys_type to i18n_template
 * on the i18n key, one filtered by type and one unfiltered. They map each row into a
 * SysTypeEntityWithI18n: translation fields are filled from the joined columns, and the sys_type
 * columns become an embedded SysTypeEntity. The cursor is closed and the pooled statement released
 * in finally, so this cleanup also happens when mapping throws.
 */
package com.zalmevel.teams.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class SysTypeDao_Impl implements SysTypeDao {
  /**
   * Shared by the insertion adapter and both queries; every read and write goes through this
   * database.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and binds one entity per execution, so a batch reuses a single statement.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSysTypeEntity;

  public SysTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSysTypeEntity = new EntityInsertionAdapter<SysTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row whose primary key type already exists get replaced instead
        // of failing, so inserting the same type twice keeps the second copy. The column order
        // here must match the placeholder indexes used in bind.
        return "INSERT OR REPLACE INTO `sys_type`(`type`,`i18n`,`name`,`zh_cn`,`zh_tw`,`en_us`,`img_id`,`url`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SysTypeEntity value) {
        // Placeholder indexes are 1-based; type is a primitive long, so it is bound directly with
        // no null check.
        stmt.bindLong(1, value.type);
        // Each String field is bound as SQL NULL when null, because bindString does not take a
        // null value; the same pattern repeats for indexes 3 to 8.
        if (value.i18n == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.i18n);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.zh_cn == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.zh_cn);
        }
        if (value.zh_tw == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.zh_tw);
        }
        if (value.en_us == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.en_us);
        }
        if (value.imgId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.imgId);
        }
        if (value.url == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.url);
        }
      }
    };
  }

  @Override
  public void insertSysTypes(List<SysTypeEntity> sysTypeEntities) {
    // The whole list is stored in one transaction. setTransactionSuccessful is reached only if
    // every insert returns normally, so a throw leaves it unset and endTransaction rolls back the
    // entire batch. An empty list simply commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSysTypeEntity.insert(sysTypeEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SysTypeEntityWithI18n loadSysType(long id) {
    // The left join keeps a sys_type row that has no matching template; in that case the template
    // columns come back null.
    final String _sql = "select s.*, i.* from sys_type s left join i18n_template i on s.i18n == i.`key` where type = ?";
    // The statement comes from a pool sized for one argument and must be released after use, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up once, before rows are read, and getColumnIndexOrThrow fails
      // immediately if a column name is not in the result.
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfI18n = _cursor.getColumnIndexOrThrow("i18n");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfZhCn = _cursor.getColumnIndexOrThrow("zh_cn");
      final int _cursorIndexOfZhTw = _cursor.getColumnIndexOrThrow("zh_tw");
      final int _cursorIndexOfEnUs = _cursor.getColumnIndexOrThrow("en_us");
      final int _cursorIndexOfImgId = _cursor.getColumnIndexOrThrow("img_id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      // These upper-case names are read into the translation fields that SysTypeEntityWithI18n
      // inherits.
      final int _cursorIndexOfZhCn1 = _cursor.getColumnIndexOrThrow("ZH_CN");
      final int _cursorIndexOfZhTw1 = _cursor.getColumnIndexOrThrow("ZH_TW");
      final int _cursorIndexOfEnUs1 = _cursor.getColumnIndexOrThrow("EN_US");
      final int _cursorIndexOfRuRu = _cursor.getColumnIndexOrThrow("RU_RU");
      final int _cursorIndexOfKoKr = _cursor.getColumnIndexOrThrow("KO_KR");
      final int _cursorIndexOfEsEs = _cursor.getColumnIndexOrThrow("ES_ES");
      final int _cursorIndexOfThTh = _cursor.getColumnIndexOrThrow("TH_TH");
      final int _cursorIndexOfFrFr = _cursor.getColumnIndexOrThrow("FR_FR");
      final int _cursorIndexOfJaJp = _cursor.getColumnIndexOrThrow("JA_JP");
      final int _cursorIndexOfArAe = _cursor.getColumnIndexOrThrow("AR_AE");
      final int _cursorIndexOfDeDe = _cursor.getColumnIndexOrThrow("DE_DE");
      final int _cursorIndexOfPtPt = _cursor.getColumnIndexOrThrow("PT_PT");
      final SysTypeEntityWithI18n _result;
      // If no row matches, the method returns null. Otherwise only the first row is mapped.
      if(_cursor.moveToFirst()) {
        final SysTypeEntity _tmpEntity;
        // The embedded entity is built only when at least one of its eight columns is non-null; if
        // all are null, entity stays null while the translation fields are still filled.
        if (! (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfI18n) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfZhCn) && _cursor.isNull(_cursorIndexOfZhTw) && _cursor.isNull(_cursorIndexOfEnUs) && _cursor.isNull(_cursorIndexOfImgId) && _cursor.isNull(_cursorIndexOfUrl))) {
          _tmpEntity = new SysTypeEntity();
          _tmpEntity.type = _cursor.getLong(_cursorIndexOfType);
          _tmpEntity.i18n = _cursor.getString(_cursorIndexOfI18n);
          _tmpEntity.name = _cursor.getString(_cursorIndexOfName);
          _tmpEntity.zh_cn = _cursor.getString(_cursorIndexOfZhCn);
          _tmpEntity.zh_tw = _cursor.getString(_cursorIndexOfZhTw);
          _tmpEntity.en_us = _cursor.getString(_cursorIndexOfEnUs);
          _tmpEntity.imgId = _cursor.getString(_cursorIndexOfImgId);
          _tmpEntity.url = _cursor.getString(_cursorIndexOfUrl);
        }  else  {
          _tmpEntity = null;
        }
        // The result is created even when entity is null, and its translation fields are null when
        // the join found no template.
        _result = new SysTypeEntityWithI18n();
        _result.key = _cursor.getString(_cursorIndexOfKey);
        _result.zhCn = _cursor.getString(_cursorIndexOfZhCn1);
        _result.zhTw = _cursor.getString(_cursorIndexOfZhTw1);
        _result.enUs = _cursor.getString(_cursorIndexOfEnUs1);
        _result.ruRu = _cursor.getString(_cursorIndexOfRuRu);
        _result.koKr = _cursor.getString(_cursorIndexOfKoKr);
        _result.esEs = _cursor.getString(_cursorIndexOfEsEs);
        _result.thTh = _cursor.getString(_cursorIndexOfThTh);
        _result.frFr = _cursor.getString(_cursorIndexOfFrFr);
        _result.jaJp = _cursor.getString(_cursorIndexOfJaJp);
        _result.arAe = _cursor.getString(_cursorIndexOfArAe);
        _result.deDe = _cursor.getString(_cursorIndexOfDeDe);
        _result.ptPt = _cursor.getString(_cursorIndexOfPtPt);
        _result.entity = _tmpEntity;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, on both the return and
      // the exception paths.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SysTypeEntityWithI18n> loadAllSysTypes() {
    // There is no WHERE clause, so every sys_type row appears at least once in the list.
    final String _sql = "select s.*, i.* from sys_type s left join i18n_template i on s.i18n == i.`key` ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfI18n = _cursor.getColumnIndexOrThrow("i18n");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfZhCn = _cursor.getColumnIndexOrThrow("zh_cn");
      final int _cursorIndexOfZhTw = _cursor.getColumnIndexOrThrow("zh_tw");
      final int _cursorIndexOfEnUs = _cursor.getColumnIndexOrThrow("en_us");
      final int _cursorIndexOfImgId = _cursor.getColumnIndexOrThrow("img_id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfZhCn1 = _cursor.getColumnIndexOrThrow("ZH_CN");
      final int _cursorIndexOfZhTw1 = _cursor.getColumnIndexOrThrow("ZH_TW");
      final int _cursorIndexOfEnUs1 = _cursor.getColumnIndexOrThrow("EN_US");
      final int _cursorIndexOfRuRu = _cursor.getColumnIndexOrThrow("RU_RU");
      final int _cursorIndexOfKoKr = _cursor.getColumnIndexOrThrow("KO_KR");
      final int _cursorIndexOfEsEs = _cursor.getColumnIndexOrThrow("ES_ES");
      final int _cursorIndexOfThTh = _cursor.getColumnIndexOrThrow("TH_TH");
      final int _cursorIndexOfFrFr = _cursor.getColumnIndexOrThrow("FR_FR");
      final int _cursorIndexOfJaJp = _cursor.getColumnIndexOrThrow("JA_JP");
      final int _cursorIndexOfArAe = _cursor.getColumnIndexOrThrow("AR_AE");
      final int _cursorIndexOfDeDe = _cursor.getColumnIndexOrThrow("DE_DE");
      final int _cursorIndexOfPtPt = _cursor.getColumnIndexOrThrow("PT_PT");
      // The list is presized to the cursor's row count to avoid regrowing it.
      final List<SysTypeEntityWithI18n> _result = new ArrayList<SysTypeEntityWithI18n>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row in turn. An empty
      // table yields an empty list, not null.
      while(_cursor.moveToNext()) {
        final SysTypeEntityWithI18n _item;
        final SysTypeEntity _tmpEntity;
        // This uses the same all-columns-null rule as loadSysType for deciding whether the
        // embedded entity is created.
        if (! (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfI18n) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfZhCn) && _cursor.isNull(_cursorIndexOfZhTw) && _cursor.isNull(_cursorIndexOfEnUs) && _cursor.isNull(_cursorIndexOfImgId) && _cursor.isNull(_cursorIndexOfUrl))) {
          _tmpEntity = new SysTypeEntity();
          _tmpEntity.type = _cursor.getLong(_cursorIndexOfType);
          _tmpEntity.i18n = _cursor.getString(_cursorIndexOfI18n);
          _tmpEntity.name = _cursor.getString(_cursorIndexOfName);
          _tmpEntity.zh_cn = _cursor.getString(_cursorIndexOfZhCn);
          _tmpEntity.zh_tw = _cursor.getString(_cursorIndexOfZhTw);
          _tmpEntity.en_us = _cursor.getString(_cursorIndexOfEnUs);
          _tmpEntity.imgId = _cursor.getString(_cursorIndexOfImgId);
          _tmpEntity.url = _cursor.getString(_cursorIndexOfUrl);
        }  else  {
          _tmpEntity = null;
        }
        _item = new SysTypeEntityWithI18n();
        _item.key = _cursor.getString(_cursorIndexOfKey);
        _item.zhCn = _cursor.getString(_cursorIndexOfZhCn1);
        _item.zhTw = _cursor.getString(_cursorIndexOfZhTw1);
        _item.enUs = _cursor.getString(_cursorIndexOfEnUs1);
        _item.ruRu = _cursor.getString(_cursorIndexOfRuRu);
        _item.koKr = _cursor.getString(_cursorIndexOfKoKr);
        _item.esEs = _cursor.getString(_cursorIndexOfEsEs);
        _item.thTh = _cursor.getString(_cursorIndexOfThTh);
        _item.frFr = _cursor.getString(_cursorIndexOfFrFr);
        _item.jaJp = _cursor.getString(_cursorIndexOfJaJp);
        _item.arAe = _cursor.getString(_cursorIndexOfArAe);
        _item.deDe = _cursor.getString(_cursorIndexOfDeDe);
        _item.ptPt = _cursor.getString(_cursorIndexOfPtPt);
        _item.entity = _tmpEntity;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
