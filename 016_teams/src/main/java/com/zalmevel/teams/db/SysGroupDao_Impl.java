/*
 * Implements SysGroupDao on a RoomDatabase. It stores groups in the sys_group table in batches
 * with insert-or-replace. It reads them back left-joined to i18n_template, so each result carries
 * the group and the translation columns whose key equals the group's i18nName. The insertion
 * adapter built in the constructor does all the writing, binding each entity to the five
 * placeholders of one statement. Both reads run inside a transaction and look up cursor columns by
 * name. They release the cursor and the pooled statement before the transaction ends.
 */
package com.zalmevel.teams.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class SysGroupDao_Impl implements SysGroupDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement and its per-entity binding; insertSysGroups reuses it for every
   * element of the list.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSysGroupEntity;

  public SysGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSysGroupEntity = new EntityInsertionAdapter<SysGroupEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the placeholder numbers used in bind, so a new column must be
        // added in both places. OR REPLACE means a row whose id already exists is deleted and
        // written again in full.
        return "INSERT OR REPLACE INTO `sys_group`(`id`,`avatar`,`i18nName`,`groupName`,`type`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SysGroupEntity value) {
        // id and type are primitives and bound as they are; each String field is checked first so
        // that null is stored as SQL NULL through bindNull.
        stmt.bindLong(1, value.id);
        if (value.avatar == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.avatar);
        }
        if (value.i18nName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.i18nName);
        }
        if (value.groupName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.groupName);
        }
        stmt.bindLong(5, value.type);
      }
    };
  }

  @Override
  public void insertSysGroups(final List<SysGroupEntity> sysGroupEntityList) {
    // One transaction covers the whole list. If any row fails, setTransactionSuccessful is skipped
    // and endTransaction rolls every row back. An empty list commits with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSysGroupEntity.insert(sysGroupEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SysGroupEntityWithI18N loadSysGroupById(final long id) {
    // The left join keeps a group whose i18nName matches no template key; its translation fields
    // then come back null.
    final String _sql = "select g.*, i.* from sys_group g left join i18n_template i on g.i18nName = i.`key` where g.id = ?";
    // The statement is taken from a pool sized for one argument and must be released, which the
    // inner finally does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Indexes are resolved once, before any row is read; getColumnIndexOrThrow throws if the
        // result lacks one of these names.
        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
        final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
        final int _cursorIndexOfI18nName = _cursor.getColumnIndexOrThrow("i18nName");
        final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
        final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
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
        final SysGroupEntityWithI18N _result;
        // Only the first row is read; when no group has this id the method returns null rather
        // than an empty object.
        if(_cursor.moveToFirst()) {
          final SysGroupEntity _tmpGroupEntity;
          // The embedded group becomes null only if all five of its columns are NULL; one non-null
          // column is enough to build it.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfI18nName) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfType))) {
            _tmpGroupEntity = new SysGroupEntity();
            _tmpGroupEntity.id = _cursor.getLong(_cursorIndexOfId);
            _tmpGroupEntity.avatar = _cursor.getString(_cursorIndexOfAvatar);
            _tmpGroupEntity.i18nName = _cursor.getString(_cursorIndexOfI18nName);
            _tmpGroupEntity.groupName = _cursor.getString(_cursorIndexOfGroupName);
            _tmpGroupEntity.type = _cursor.getInt(_cursorIndexOfType);
          }  else  {
            _tmpGroupEntity = null;
          }
          // The translation fields are filled whether or not a template matched, so they may all
          // be null while groupEntity is set.
          _result = new SysGroupEntityWithI18N();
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
          _result.groupEntity = _tmpGroupEntity;
        } else {
          _result = null;
        }
        // Nothing is written here. Marking success only lets endTransaction end normally, and it
        // comes before return so the finally blocks still run afterwards.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // This inner finally runs before the outer one, so the cursor and statement are freed
        // before the transaction ends, on success or on an exception.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SysGroupEntityWithI18N> loadAllSysGroup() {
    final String _sql = "select g.*, i.* from sys_group g left join i18n_template i on g.i18nName = i.`key`";
    // With no arguments the pooled statement needs zero bind slots, but it must still be released
    // after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
        final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
        final int _cursorIndexOfI18nName = _cursor.getColumnIndexOrThrow("i18nName");
        final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
        final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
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
        // The list is sized from the row count; an empty table gives an empty list, never null.
        final List<SysGroupEntityWithI18N> _result = new ArrayList<SysGroupEntityWithI18N>(_cursor.getCount());
        // A new cursor sits before the first row, so moveToNext visits each joined row exactly
        // once.
        while(_cursor.moveToNext()) {
          final SysGroupEntityWithI18N _item;
          final SysGroupEntity _tmpGroupEntity;
          // The same all-columns-NULL rule as the single lookup decides per row whether
          // groupEntity is null.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfI18nName) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfType))) {
            _tmpGroupEntity = new SysGroupEntity();
            _tmpGroupEntity.id = _cursor.getLong(_cursorIndexOfId);
            _tmpGroupEntity.avatar = _cursor.getString(_cursorIndexOfAvatar);
            _tmpGroupEntity.i18nName = _cursor.getString(_cursorIndexOfI18nName);
            _tmpGroupEntity.groupName = _cursor.getString(_cursorIndexOfGroupName);
            _tmpGroupEntity.type = _cursor.getInt(_cursorIndexOfType);
          }  else  {
            _tmpGroupEntity = null;
          }
          _item = new SysGroupEntityWithI18N();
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
          _item.groupEntity = _tmpGroupEntity;
          // Rows are added in cursor order, and the query sets no ORDER BY.
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
