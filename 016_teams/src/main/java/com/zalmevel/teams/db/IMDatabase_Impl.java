/*
 * Defines the database's schema and wires it into the Room runtime: it creates, drops, checks and
 * clears eight entity tables, and lazily hands out one DAO instance per accessor. createOpenHelper
 * builds a RoomOpenHelper whose delegate holds the schema SQL. The helper calls createAllTables on
 * a fresh file and validateMigration after migrations. onOpen records the opened database and
 * starts invalidation tracking before user callbacks run. The DAO getters share this object's
 * monitor, and clearAllTables runs through the base class's transaction methods on the same open
 * helper.
 */
package com.zalmevel.teams.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The suppressed inspections cover the constant null checks, explicit generic type arguments and
 * interface modifiers used throughout the class body.
 */
@SuppressWarnings({"ConstantConditions", "Convert2Diamond", "UnnecessaryInterfaceModifier"})
public class IMDatabase_Impl extends IMDatabase {
  // Each DAO field stays null until its getter first runs; volatile makes a fully built instance
  // visible to threads that read it outside the lock.
  private volatile MsgTemplateDao _msgTemplateDao;

  // Filled once by sysTypeDao under the same lock as the other DAO fields.
  private volatile SysTypeDao _sysTypeDao;

  // Filled once by sessionDao; shared by every caller after that.
  private volatile SessionDao _sessionDao;

  // Filled once by sysGroupDao.
  private volatile SysGroupDao _sysGroupDao;

  // Filled once by revokedMsgDao.
  private volatile RevokedMsgDao _revokedMsgDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 13 given to the delegate is the schema version RoomOpenHelper compares against the
    // file's stored version. The first string after the delegate must equal the value written into
    // room_master_table in createAllTables, or opening an existing file fails the identity check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each CREATE a no-op when the table is already present. The column
        // list and NOT NULL flags here must stay identical to the expectations in
        // validateMigration, or a migrated file will fail that check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `i18n_template` (`key` TEXT NOT NULL, `ZH_CN` TEXT, `ZH_TW` TEXT, `EN_US` TEXT, `RU_RU` TEXT, `KO_KR` TEXT, `ES_ES` TEXT, `TH_TH` TEXT, `FR_FR` TEXT, `JA_JP` TEXT, `AR_AE` TEXT, `DE_DE` TEXT, `PT_PT` TEXT, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sys_type` (`type` INTEGER NOT NULL, `i18n` TEXT, `name` TEXT, `zh_cn` TEXT, `zh_tw` TEXT, `en_us` TEXT, `img_id` TEXT, `url` TEXT, PRIMARY KEY(`type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`cid` TEXT, `uid` TEXT NOT NULL, `name` TEXT, `avatar` TEXT, PRIMARY KEY(`uid`))");
        // Twenty-one columns; every INTEGER column here is NOT NULL while every TEXT column except
        // the key may be null, which validateMigration mirrors column by column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `session` (`id` TEXT NOT NULL, `session_type` INTEGER NOT NULL, `cid` TEXT, `uid` TEXT, `group_id` TEXT, `group_mask` INTEGER NOT NULL, `entity_id` TEXT, `sys_group_id` INTEGER NOT NULL, `title` TEXT, `sub_title` TEXT, `image_path` TEXT, `top` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `unread_count` INTEGER NOT NULL, `disturb` INTEGER NOT NULL, `remind_msg_id` TEXT, `remind_type` INTEGER NOT NULL, `draft` TEXT, `draft_reply_target` TEXT, `draft_reply_type` INTEGER NOT NULL, `last_msg_read_status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_group` (`id` TEXT NOT NULL, `group_name` TEXT, `type` INTEGER NOT NULL, `member_count` INTEGER NOT NULL, `show_member_name` INTEGER NOT NULL, `disturb` INTEGER NOT NULL, `announce` TEXT, `avatar` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_member_relation` (`id` TEXT NOT NULL, `group_id` TEXT, `cid` TEXT, `uid` TEXT, `role` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sys_group` (`id` INTEGER NOT NULL, `avatar` TEXT, `i18nName` TEXT, `groupName` TEXT, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Here the key is a database-assigned AUTOINCREMENT integer, unlike the other tables,
        // whose keys are supplied by the caller.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `revoke_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` TEXT, `content` TEXT, `at_link_array_json` TEXT, `time` INTEGER NOT NULL, `group_id` TEXT, `cid` TEXT, `uid` TEXT)");
        // room_master_table holds the schema identity that RoomOpenHelper reads back on later
        // opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed id keeps a single row, so running this twice overwrites
        // rather than duplicates the stored hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8d65544d60f27a57aea21e93c260fa7f\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `i18n_template`");
        _db.execSQL("DROP TABLE IF EXISTS `sys_type`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `session`");
        _db.execSQL("DROP TABLE IF EXISTS `im_group`");
        _db.execSQL("DROP TABLE IF EXISTS `group_member_relation`");
        _db.execSQL("DROP TABLE IF EXISTS `sys_group`");
        _db.execSQL("DROP TABLE IF EXISTS `revoke_message`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The initial capacity matches the thirteen columns that follow.
        final HashMap<String, TableInfo.Column> _columnsI18nTemplate = new HashMap<String, TableInfo.Column>(13);
        // Column arguments are name, declared type, notNull and primary key position: key is TEXT,
        // NOT NULL and position 1, the sole key column; the twelve locale columns use false and 0,
        // so they are nullable and outside the key.
        _columnsI18nTemplate.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsI18nTemplate.put("ZH_CN", new TableInfo.Column("ZH_CN", "TEXT", false, 0));
        _columnsI18nTemplate.put("ZH_TW", new TableInfo.Column("ZH_TW", "TEXT", false, 0));
        _columnsI18nTemplate.put("EN_US", new TableInfo.Column("EN_US", "TEXT", false, 0));
        _columnsI18nTemplate.put("RU_RU", new TableInfo.Column("RU_RU", "TEXT", false, 0));
        _columnsI18nTemplate.put("KO_KR", new TableInfo.Column("KO_KR", "TEXT", false, 0));
        _columnsI18nTemplate.put("ES_ES", new TableInfo.Column("ES_ES", "TEXT", false, 0));
        _columnsI18nTemplate.put("TH_TH", new TableInfo.Column("TH_TH", "TEXT", false, 0));
        _columnsI18nTemplate.put("FR_FR", new TableInfo.Column("FR_FR", "TEXT", false, 0));
        _columnsI18nTemplate.put("JA_JP", new TableInfo.Column("JA_JP", "TEXT", false, 0));
        _columnsI18nTemplate.put("AR_AE", new TableInfo.Column("AR_AE", "TEXT", false, 0));
        _columnsI18nTemplate.put("DE_DE", new TableInfo.Column("DE_DE", "TEXT", false, 0));
        _columnsI18nTemplate.put("PT_PT", new TableInfo.Column("PT_PT", "TEXT", false, 0));
        // No foreign keys or indices are declared for this table, so both expected sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysI18nTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesI18nTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoI18nTemplate = new TableInfo("i18n_template", _columnsI18nTemplate, _foreignKeysI18nTemplate, _indicesI18nTemplate);
        final TableInfo _existingI18nTemplate = TableInfo.read(_db, "i18n_template");
        // The comparison covers table name, columns, foreign keys and indices; any difference,
        // such as a column left nullable by a hand-written migration, throws.
        if (!_infoI18nTemplate.equals(_existingI18nTemplate)) {
          throw new IllegalStateException("Migration didn't properly handle i18n_template(com.zalmevel.teams.db.MsgTemplateEntity).\n"
                  + " Expected:\n" + _infoI18nTemplate + "\n"
                  + " Found:\n" + _existingI18nTemplate);
        }
        final HashMap<String, TableInfo.Column> _columnsSysType = new HashMap<String, TableInfo.Column>(8);
        // type is the integer primary key, so it is NOT NULL with key position 1.
        _columnsSysType.put("type", new TableInfo.Column("type", "INTEGER", true, 1));
        _columnsSysType.put("i18n", new TableInfo.Column("i18n", "TEXT", false, 0));
        _columnsSysType.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSysType.put("zh_cn", new TableInfo.Column("zh_cn", "TEXT", false, 0));
        _columnsSysType.put("zh_tw", new TableInfo.Column("zh_tw", "TEXT", false, 0));
        _columnsSysType.put("en_us", new TableInfo.Column("en_us", "TEXT", false, 0));
        _columnsSysType.put("img_id", new TableInfo.Column("img_id", "TEXT", false, 0));
        _columnsSysType.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSysType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSysType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSysType = new TableInfo("sys_type", _columnsSysType, _foreignKeysSysType, _indicesSysType);
        final TableInfo _existingSysType = TableInfo.read(_db, "sys_type");
        if (!_infoSysType.equals(_existingSysType)) {
          throw new IllegalStateException("Migration didn't properly handle sys_type(com.zalmevel.teams.db.SysTypeEntity).\n"
                  + " Expected:\n" + _infoSysType + "\n"
                  + " Found:\n" + _existingSysType);
        }
        // Key position 1 falls on uid, not cid, matching PRIMARY KEY(uid) in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(4);
        _columnsUser.put("cid", new TableInfo.Column("cid", "TEXT", false, 0));
        _columnsUser.put("uid", new TableInfo.Column("uid", "TEXT", true, 1));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (!_infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle user(com.zalmevel.teams.db.UserEntity).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Capacity 21 matches the session columns; id is the only key column, and the INTEGER
        // fields such as unread_count and top are all expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsSession = new HashMap<String, TableInfo.Column>(21);
        _columnsSession.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsSession.put("session_type", new TableInfo.Column("session_type", "INTEGER", true, 0));
        _columnsSession.put("cid", new TableInfo.Column("cid", "TEXT", false, 0));
        _columnsSession.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
        _columnsSession.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0));
        _columnsSession.put("group_mask", new TableInfo.Column("group_mask", "INTEGER", true, 0));
        _columnsSession.put("entity_id", new TableInfo.Column("entity_id", "TEXT", false, 0));
        _columnsSession.put("sys_group_id", new TableInfo.Column("sys_group_id", "INTEGER", true, 0));
        _columnsSession.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsSession.put("sub_title", new TableInfo.Column("sub_title", "TEXT", false, 0));
        _columnsSession.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0));
        _columnsSession.put("top", new TableInfo.Column("top", "INTEGER", true, 0));
        _columnsSession.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0));
        _columnsSession.put("unread_count", new TableInfo.Column("unread_count", "INTEGER", true, 0));
        _columnsSession.put("disturb", new TableInfo.Column("disturb", "INTEGER", true, 0));
        _columnsSession.put("remind_msg_id", new TableInfo.Column("remind_msg_id", "TEXT", false, 0));
        _columnsSession.put("remind_type", new TableInfo.Column("remind_type", "INTEGER", true, 0));
        _columnsSession.put("draft", new TableInfo.Column("draft", "TEXT", false, 0));
        _columnsSession.put("draft_reply_target", new TableInfo.Column("draft_reply_target", "TEXT", false, 0));
        _columnsSession.put("draft_reply_type", new TableInfo.Column("draft_reply_type", "INTEGER", true, 0));
        _columnsSession.put("last_msg_read_status", new TableInfo.Column("last_msg_read_status", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSession = new TableInfo("session", _columnsSession, _foreignKeysSession, _indicesSession);
        final TableInfo _existingSession = TableInfo.read(_db, "session");
        if (!_infoSession.equals(_existingSession)) {
          throw new IllegalStateException("Migration didn't properly handle session(com.zalmevel.teams.db.SessionEntity).\n"
                  + " Expected:\n" + _infoSession + "\n"
                  + " Found:\n" + _existingSession);
        }
        // im_group keys on its TEXT id, with type, member_count, show_member_name and disturb
        // required to be non-null.
        final HashMap<String, TableInfo.Column> _columnsImGroup = new HashMap<String, TableInfo.Column>(8);
        _columnsImGroup.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsImGroup.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0));
        _columnsImGroup.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsImGroup.put("member_count", new TableInfo.Column("member_count", "INTEGER", true, 0));
        _columnsImGroup.put("show_member_name", new TableInfo.Column("show_member_name", "INTEGER", true, 0));
        _columnsImGroup.put("disturb", new TableInfo.Column("disturb", "INTEGER", true, 0));
        _columnsImGroup.put("announce", new TableInfo.Column("announce", "TEXT", false, 0));
        _columnsImGroup.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImGroup = new TableInfo("im_group", _columnsImGroup, _foreignKeysImGroup, _indicesImGroup);
        final TableInfo _existingImGroup = TableInfo.read(_db, "im_group");
        if (!_infoImGroup.equals(_existingImGroup)) {
          throw new IllegalStateException("Migration didn't properly handle im_group(com.zalmevel.teams.db.GroupEntity).\n"
                  + " Expected:\n" + _infoImGroup + "\n"
                  + " Found:\n" + _existingImGroup);
        }
        // group_member_relation has its own TEXT id as key; group_id, cid and uid are plain
        // nullable columns with no foreign keys declared.
        final HashMap<String, TableInfo.Column> _columnsGroupMemberRelation = new HashMap<String, TableInfo.Column>(5);
        _columnsGroupMemberRelation.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsGroupMemberRelation.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0));
        _columnsGroupMemberRelation.put("cid", new TableInfo.Column("cid", "TEXT", false, 0));
        _columnsGroupMemberRelation.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
        _columnsGroupMemberRelation.put("role", new TableInfo.Column("role", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupMemberRelation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupMemberRelation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupMemberRelation = new TableInfo("group_member_relation", _columnsGroupMemberRelation, _foreignKeysGroupMemberRelation, _indicesGroupMemberRelation);
        final TableInfo _existingGroupMemberRelation = TableInfo.read(_db, "group_member_relation");
        if (!_infoGroupMemberRelation.equals(_existingGroupMemberRelation)) {
          throw new IllegalStateException("Migration didn't properly handle group_member_relation(com.zalmevel.teams.db.GroupMemberRelation).\n"
                  + " Expected:\n" + _infoGroupMemberRelation + "\n"
                  + " Found:\n" + _existingGroupMemberRelation);
        }
        final HashMap<String, TableInfo.Column> _columnsSysGroup = new HashMap<String, TableInfo.Column>(5);
        // sys_group keys on an INTEGER id; i18nName and groupName keep their camel-case column
        // names, unlike the snake_case used elsewhere.
        _columnsSysGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSysGroup.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsSysGroup.put("i18nName", new TableInfo.Column("i18nName", "TEXT", false, 0));
        _columnsSysGroup.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0));
        _columnsSysGroup.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSysGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSysGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSysGroup = new TableInfo("sys_group", _columnsSysGroup, _foreignKeysSysGroup, _indicesSysGroup);
        final TableInfo _existingSysGroup = TableInfo.read(_db, "sys_group");
        if (!_infoSysGroup.equals(_existingSysGroup)) {
          throw new IllegalStateException("Migration didn't properly handle sys_group(com.zalmevel.teams.db.SysGroupEntity).\n"
                  + " Expected:\n" + _infoSysGroup + "\n"
                  + " Found:\n" + _existingSysGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsRevokeMessage = new HashMap<String, TableInfo.Column>(8);
        // id is expected INTEGER, NOT NULL, key position 1, matching INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL in createAllTables.
        _columnsRevokeMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRevokeMessage.put("message_id", new TableInfo.Column("message_id", "TEXT", false, 0));
        _columnsRevokeMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsRevokeMessage.put("at_link_array_json", new TableInfo.Column("at_link_array_json", "TEXT", false, 0));
        _columnsRevokeMessage.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsRevokeMessage.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0));
        _columnsRevokeMessage.put("cid", new TableInfo.Column("cid", "TEXT", false, 0));
        _columnsRevokeMessage.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRevokeMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRevokeMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRevokeMessage = new TableInfo("revoke_message", _columnsRevokeMessage, _foreignKeysRevokeMessage, _indicesRevokeMessage);
        final TableInfo _existingRevokeMessage = TableInfo.read(_db, "revoke_message");
        if (!_infoRevokeMessage.equals(_existingRevokeMessage)) {
          throw new IllegalStateException("Migration didn't properly handle revoke_message(com.zalmevel.teams.db.RevokedMessageEntity).\n"
                  + " Expected:\n" + _infoRevokeMessage + "\n"
                  + " Found:\n" + _existingRevokeMessage);
        }
      }
    }, "8d65544d60f27a57aea21e93c260fa7f", "91ce90fac3d9111eae9b50ca96b1f518");
    // The SQLite configuration carries the context and file name from the Room configuration plus
    // the RoomOpenHelper callback, so schema creation and checks run when the helper opens the
    // file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the Room configuration decides which helper implementation is built.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker watches exactly the eight entity tables; a table added to createAllTables but
    // left out of this list would not notify observers of changes.
    return new InvalidationTracker(this, "i18n_template","sys_type","user","session","im_group","group_member_relation","sys_group","revoke_message");
  }

  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, since eight deletes plus a checkpoint and VACUUM
    // can be slow.
    super.assertNotMainThread();
    // The writable database is fetched before the transaction opens, so the finally block can
    // still use it after endTransaction.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Deleting inside one transaction means all eight tables are emptied together or, if a
      // statement throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `i18n_template`");
      _db.execSQL("DELETE FROM `sys_type`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `session`");
      _db.execSQL("DELETE FROM `im_group`");
      _db.execSQL("DELETE FROM `group_member_relation`");
      _db.execSQL("DELETE FROM `sys_group`");
      _db.execSQL("DELETE FROM `revoke_message`");
      // Without this mark, endTransaction would roll the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not a delete threw, so the transaction is always closed before the cleanup
      // steps.
      super.endTransaction();
      // A FULL checkpoint folds write-ahead-log content into the main file; the returned cursor is
      // not needed and is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // If the caller was already inside an outer transaction, endTransaction only closes the
      // nested one and inTransaction stays true; VACUUM cannot run inside a transaction in SQLite,
      // so it is skipped then.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file so the space freed by the deletes is given back.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MsgTemplateDao msgTemplateDao() {
    if (_msgTemplateDao != null) {
      return _msgTemplateDao;
    } else {
      synchronized(this) {
        if(_msgTemplateDao == null) {
          _msgTemplateDao = new MsgTemplateDao_Impl(this);
        }
        return _msgTemplateDao;
      }
    }
  }

  @Override
  public SysTypeDao sysTypeDao() {
    if (_sysTypeDao != null) {
      return _sysTypeDao;
    } else {
      synchronized(this) {
        if(_sysTypeDao == null) {
          _sysTypeDao = new SysTypeDao_Impl(this);
        }
        return _sysTypeDao;
      }
    }
  }

  @Override
  public SessionDao sessionDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new SessionDao_Impl(this);
        }
        return _sessionDao;
      }
    }
  }

  @Override
  public SysGroupDao sysGroupDao() {
    if (_sysGroupDao != null) {
      return _sysGroupDao;
    } else {
      synchronized(this) {
        if(_sysGroupDao == null) {
          _sysGroupDao = new SysGroupDao_Impl(this);
        }
        return _sysGroupDao;
      }
    }
  }

  @Override
  public RevokedMsgDao revokedMsgDao() {
    if (_revokedMsgDao != null) {
      return _revokedMsgDao;
    } else {
      synchronized(this) {
        if(_revokedMsgDao == null) {
          _revokedMsgDao = new RevokedMsgDao_Impl(this);
        }
        return _revokedMsgDao;
      }
    }
  }
}
