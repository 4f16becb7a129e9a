/*
 * Room's database for two tables, driver_locations and chat_table, at schema version 1. On the
 * first open it creates both tables and writes IDENTITY_HASH into room_master_table; on later
 * opens onValidateSchema compares each table with the expected columns. Both DAOs are made lazily,
 * one instance each per database object, and clearAllTables empties both tables in one
 * transaction.
 */
package com.selreto.manager.HelperClasses;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selreto.manager.model.ChatDao;
import com.selreto.manager.model.ChatDao_Impl;
import com.selreto.manager.model.DriverLocationDao;
import com.selreto.manager.model.DriverLocationDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase, found by Room.databaseBuilder as
 * "<package of AppDatabase>.AppDatabase_Impl". The tables and columns must stay in step with
 * DriverLocationEntity and ChatEntity, and the identity hash changes with them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Written into room_master_table and passed as both the identity hash and the legacy hash; an
  // on-disk hash that differs tells Room the schema has changed.
  private static final String IDENTITY_HASH = "5f0d8c3e7a2b41c69e1d0a4b8c7f3e21";

  // volatile so the unlocked read in driverLocationDao sees a fully built DAO once another thread
  // has set it.
  private volatile DriverLocationDao _driverLocationDao;

  private volatile ChatDao _chatDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version that Room compares with the version stored in the database file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Every column here is NOT NULL, and id is filled in by AUTOINCREMENT when an insert
        // leaves it as 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `driver_locations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `driverId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL)");
        // message, sender and userId may be null; only id and timestamp are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT, `sender` TEXT, `userId` TEXT, `timestamp` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is the single row holding the hash, and INSERT OR REPLACE keeps it to one row
        // however often this runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops both tables and then tells each registered callback that a destructive migration
        // happened.
        db.execSQL("DROP TABLE IF EXISTS `driver_locations`");
        db.execSQL("DROP TABLE IF EXISTS `chat_table`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker is started and before the callbacks
        // run, so both see the open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before a migration starts.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each table is compared with what SQLite reports for it; a difference makes Room
        // migrate, here destructively (fallbackToDestructiveMigration).
        final HashMap<String, TableInfo.Column> _columnsDriverLocations = new HashMap<String, TableInfo.Column>(6);
        // The arguments are name, type, not-null, position in the primary key and default value:
        // id is the first and only primary-key column (1), every other column has 0, and no column
        // has a default.
        _columnsDriverLocations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverLocations.put("driverId", new TableInfo.Column("driverId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverLocations.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverLocations.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverLocations.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverLocations.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoDriverLocations = new TableInfo("driver_locations", _columnsDriverLocations,
            new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // Reads what SQLite reports for the table on disk; equals compares its columns, foreign
        // keys and indices with the expected ones.
        final TableInfo _existingDriverLocations = TableInfo.read(db, "driver_locations");
        if (!_infoDriverLocations.equals(_existingDriverLocations)) {
          // The message names the table and its entity and prints the expected and found shapes,
          // so a mismatch can be traced to the field that differs.
          return new RoomOpenHelper.ValidationResult(false, "driver_locations(com.selreto.manager.model.DriverLocationEntity).\n"
                  + " Expected:\n" + _infoDriverLocations + "\n"
                  + " Found:\n" + _existingDriverLocations);
        }
        final HashMap<String, TableInfo.Column> _columnsChatTable = new HashMap<String, TableInfo.Column>(5);
        _columnsChatTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // false matches the nullable columns in the CREATE statement for chat_table; a mismatch
        // here fails validation.
        _columnsChatTable.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoChatTable = new TableInfo("chat_table", _columnsChatTable,
            new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingChatTable = TableInfo.read(db, "chat_table");
        if (!_infoChatTable.equals(_existingChatTable)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_table(com.selreto.manager.model.ChatEntity).\n"
                  + " Expected:\n" + _infoChatTable + "\n"
                  + " Found:\n" + _existingChatTable);
        }
        // Both tables match, so the database opens as it is.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The helper is opened under config.name with the callback above, through whichever factory
    // the builder set.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views; the tracker watches the two tables so that observers of queries
    // on them are notified after writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "driver_locations", "chat_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `driver_locations`");
      _db.execSQL("DELETE FROM `chat_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction has ended: the checkpoint moves the WAL back into the main
      // file, and VACUUM runs only outside a transaction because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the type converters it needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DriverLocationDao.class, DriverLocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatDao.class, ChatDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs and no auto-migrations, so a schema change has to be
    // handled by the builder's migrations or fallback.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public DriverLocationDao driverLocationDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check under the lock stops two threads from each creating one.
    if (_driverLocationDao != null) {
      return _driverLocationDao;
    }
    synchronized (this) {
      if (_driverLocationDao == null) {
        _driverLocationDao = new DriverLocationDao_Impl(this);
      }
      return _driverLocationDao;
    }
  }

  @Override
  public ChatDao chatDao() {
    if (_chatDao != null) {
      return _chatDao;
    }
    synchronized (this) {
      if (_chatDao == null) {
        _chatDao = new ChatDao_Impl(this);
      }
      return _chatDao;
    }
  }
}
