/*
 * Opens and checks the SQLite file behind ARDatabase. createOpenHelper gives Room an open-helper
 * callback that creates the ARModel table on a fresh file and drops it on destructive migration.
 * On every open, the callback compares the live table with the expected column list. The
 * invalidation tracker watches ARModel, so LiveData queries from the DAO hear about writes.
 * getArModelDao lazily builds one DAO shared by all callers, and clearAllTables empties the table
 * in a transaction before compacting the file.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.database;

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

import app.data.ar.ArModelDao;
import app.data.ar.ArModelDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room.databaseBuilder looks up by name for {@link ARDatabase}, written by hand in
 * the shape of Room 2.6.1's generated code. Version 1, one table `ARModel`, whose columns match
 * the SQL of ArModelDaoImpl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ARDatabase_Impl extends ARDatabase {
  // volatile, so that a DAO published under the lock in getArModelDao is seen fully built by
  // threads that read it without locking.
  private volatile ArModelDao _arModelDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1. RoomOpenHelper compares the two hash strings passed
    // after the delegate with the hash stored in room_master_table to tell whether an existing
    // file matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column types and nullability here must agree with onValidateSchema below. Otherwise, a
        // file created by this statement fails validation on its next open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ARModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `arName` TEXT, `arMeasureResult` TEXT, `isFavourite` INTEGER NOT NULL, `arBitmap` TEXT, `arMeasureLength` REAL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity hash that is passed to RoomOpenHelper, so later opens recognise
        // the schema without a migration.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '94fec1f626539e23e9a9a61fa8cbe05e')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the data table is dropped. Registered callbacks then receive onDestructiveMigration
        // with the emptied database.
        db.execSQL("DROP TABLE IF EXISTS `ARModel`");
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
        // The open database is recorded on the instance and invalidation tracking is started on it
        // before any registered onOpen callback runs.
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
        // Removes any FTS sync triggers before a migration runs, as Room does for every schema.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Initial capacity 7 matches the seven columns put below.
        final HashMap<String, TableInfo.Column> _columnsARModel = new HashMap<String, TableInfo.Column>(7);
        // id is notNull with primaryKeyPosition 1. Every other column has position 0, meaning it
        // is not part of the key.
        _columnsARModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARModel.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARModel.put("arName", new TableInfo.Column("arName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARModel.put("arMeasureResult", new TableInfo.Column("arMeasureResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARModel.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARModel.put("arBitmap", new TableInfo.Column("arBitmap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARModel.put("arMeasureLength", new TableInfo.Column("arMeasureLength", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysARModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesARModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoARModel = new TableInfo("ARModel", _columnsARModel, _foreignKeysARModel, _indicesARModel);
        final TableInfo _existingARModel = TableInfo.read(db, "ARModel");
        // TableInfo equality compares columns, foreign keys and indices. Any difference, such as
        // arMeasureLength missing or typed INTEGER, makes RoomOpenHelper reject the database with
        // both descriptions in the message.
        if (!_infoARModel.equals(_existingARModel)) {
          return new RoomOpenHelper.ValidationResult(false, "ARModel(com.q4u.ruler.measurement.measure.ar.tape.camera.ai.model.ARModel).\n"
                  + " Expected:\n" + _infoARModel + "\n"
                  + " Found:\n" + _existingARModel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "94fec1f626539e23e9a9a61fa8cbe05e", "256d97add9e4dd58f3b46d9ed77c35e8");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    // The factory taken from the builder configuration decides how the file is opened; this method
    // supplies only the file name and the callback.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // ARModel is the only observed table; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ARModel");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ARModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint copies write-ahead log pages into the main file. VACUUM then shrinks the
      // file, but it cannot run inside a transaction, so it is skipped while an outer transaction
      // is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The entry is keyed by the DAO interface and holds the converter list that ArModelDaoImpl
    // reports for it.
    _typeConvertersMap.put(ArModelDao.class, ArModelDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because version 1 has no automatic migrations and no specs to supply.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ArModelDao getArModelDao() {
    // The unlocked read serves the common case. The second check under the lock stops two threads
    // that both saw null from building two DAOs.
    if (_arModelDao != null) {
      return _arModelDao;
    } else {
      synchronized (this) {
        if (_arModelDao == null) {
          _arModelDao = new ArModelDaoImpl(this);
        }
        return _arModelDao;
      }
    }
  }
}
