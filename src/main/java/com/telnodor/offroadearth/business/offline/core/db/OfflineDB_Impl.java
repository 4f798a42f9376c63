/*
 * Concrete Room database for OfflineDB: it builds the SQLite open helper, tracks changes to the
 * offlineMap table, empties that table on request and hands out one shared DAO. Opening goes
 * through RoomOpenHelper with an OfflineDbCallback bound to this instance, while the helper
 * factory from the DatabaseConfiguration supplies the actual SQLite implementation. The DAO is
 * created on first request and cached in a volatile field. No type converters, auto-migration
 * specs or auto-migrations are declared. Static helpers expose the protected callback list and let
 * outside code set the database field.
 */
package com.telnodor.offroadearth.business.offline.core.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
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
import app.offline.db.OfflineDbCallback;

public final class OfflineDB_Impl extends OfflineDB {
    public volatile RouteOfflineMapDaoImpl _offlineMapDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper compares these two hash strings with the one stored in an existing
        // database file and refuses to open it on a mismatch.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new OfflineDbCallback(this), "4745e0799d82bd49dcf922e0e995103c", "b81c9d0efe74b4309fb477cf6cf61523");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, so the tracker watches only the offlineMap table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "offlineMap");
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `offlineMap`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint runs even if the delete failed; it moves the write-ahead log into the
            // main file so VACUUM can then reclaim the freed pages.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // OfflineMapDao is mapped to an empty list, meaning it needs no type converters.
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
        // An empty list: no automatic migrations exist for this single-version schema.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public final OfflineMapDao getOfflineMapDao() {
        // Double-checked locking: the volatile read avoids the lock once the DAO exists, and the
        // second null check inside the lock keeps two threads from each creating one.
        if (_offlineMapDao != null) {
            return _offlineMapDao;
        } else {
            synchronized(this) {
                if(_offlineMapDao == null) {
                    // The created object must implement OfflineMapDao, since it is returned as
                    // one.
                    _offlineMapDao = new RouteOfflineMapDaoImpl(this, 1);
                }
                return _offlineMapDao;
            }
        }
    }

    // Room's callbacks and database field, for the open helper in app.offline.db.
    public static List<? extends Callback> getCallbacks(OfflineDB_Impl db) { return db.mCallbacks; }
    public static List<? extends Callback> getCallbackList(OfflineDB_Impl db) { return db.mCallbacks; }
    public static List<? extends Callback> getCallbackEntries(OfflineDB_Impl db) { return db.mCallbacks; }
    public static List<? extends Callback> getCallbackHolder(OfflineDB_Impl db) { return db.mCallbacks; }
    public static List<? extends Callback> getCallbackRegistry(OfflineDB_Impl db) { return db.mCallbacks; }
    public static List<? extends Callback> getCallbackSet(OfflineDB_Impl db) { return db.mCallbacks; }
    public static List<? extends Callback> getCallbackQueue(OfflineDB_Impl db) { return db.mCallbacks; }
    public static List<? extends Callback> getCallbackStore(OfflineDB_Impl db) { return db.mCallbacks; }
    public static List<? extends Callback> getCallbackItems(OfflineDB_Impl db) { return db.mCallbacks; }
    /**
     * Writes RoomDatabase's protected database field directly, replacing whatever database the
     * instance held.
     */
    public static void setDatabase(OfflineDB_Impl db, SupportSQLiteDatabase database) { db.mDatabase = database; }

    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        super.internalInitInvalidationTracker(db);
    }
}
