package com.telnodor.offroadearth.business.offline.core.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db2.RouteOfflineMapDaoImpl;

/**
 * Opens, creates, checks and clears the offlineMap table, and hands out the single DAO instance.
 */
public final class OfflineDB_Impl extends OfflineDB {
    /**
     * volatile is needed for the double-checked lazy creation in getOfflineMapDao.
     */
    public volatile RouteOfflineMapDaoImpl _offlineMapDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The version here must match @Database. The two hashes are compared with the one stored
        // in room_master_table. A mismatch at the same version makes opening the database fail.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The primary key is (userName, taskId). Inserting the same user and task again
                // replaces the old row. This SQL must stay in step with the column map in
                // onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `offlineMap` (`userName` TEXT NOT NULL, `name` TEXT, `description` TEXT, `mapType` TEXT NOT NULL, `taskId` TEXT NOT NULL, `relationId` TEXT NOT NULL, `status` INTEGER NOT NULL, `downloadUrl` TEXT NOT NULL, `startLevel` INTEGER NOT NULL, `endLevel` INTEGER NOT NULL, `spaceSize` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`userName`, `taskId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the schema hash that is checked on every open.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4745e0799d82bd49dcf922e0e995103c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs on destructive migration. The table and all offline map rows are lost, and
                // then the registered callbacks are told.
                _db.execSQL("DROP TABLE IF EXISTS `offlineMap`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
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
                // The database must be stored before the invalidation tracker is initialised on
                // it.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Sync triggers are removed before a migration changes tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected schema. Every column name, type and NOT NULL flag must match
                // createAllTables, or validation fails.
                final HashMap<String, TableInfo.Column> _columnsOfflineMap = new HashMap<String, TableInfo.Column>(12);
                _columnsOfflineMap.put("userName", new TableInfo.Column("userName", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineMap.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineMap.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineMap.put("mapType", new TableInfo.Column("mapType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineMap.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineMap.put("relationId", new TableInfo.Column("relationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineMap.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineMap.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineMap.put("startLevel", new TableInfo.Column("startLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineMap.put("endLevel", new TableInfo.Column("endLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineMap.put("spaceSize", new TableInfo.Column("spaceSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineMap.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineMap = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOfflineMap = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOfflineMap = new TableInfo("offlineMap", _columnsOfflineMap, _foreignKeysOfflineMap, _indicesOfflineMap);
                final TableInfo _existingOfflineMap = TableInfo.read(_db, "offlineMap");
                // A mismatch returns a failed result with both schemas, and opening the database
                // stops instead of using a changed table.
                if (!_infoOfflineMap.equals(_existingOfflineMap)) {
                    return new RoomOpenHelper.ValidationResult(false, "offlineMap(offlinedb.OfflineMapEntity).\n"
                            + " Expected:\n" + _infoOfflineMap + "\n"
                            + " Found:\n" + _existingOfflineMap);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4745e0799d82bd49dcf922e0e995103c", "b81c9d0efe74b4309fb477cf6cf61523");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist. Only offlineMap changes are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "offlineMap");
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread, because the delete, checkpoint and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete commits in full or not at all.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `offlineMap`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full checkpoint moves write-ahead log pages into the main file, so VACUUM can
            // shrink the file.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO needs no type converters.
        _typeConvertersMap.put(OfflineMapDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations exist at version 1.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public final OfflineMapDao getOfflineMapDao() {
        // The fast path avoids locking once the DAO exists. The second null check inside the lock
        // stops two threads from creating two instances.
        if (_offlineMapDao != null) {
            return _offlineMapDao;
        } else {
            synchronized(this) {
                if(_offlineMapDao == null) {
                    _offlineMapDao = new RouteOfflineMapDaoImpl(this, 1);
                }
                return _offlineMapDao;
            }
        }
    }
}
