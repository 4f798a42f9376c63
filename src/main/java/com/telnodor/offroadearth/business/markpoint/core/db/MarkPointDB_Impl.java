/*
 * Implements the Room database. It builds the SQLite open helper around a schema delegate, watches
 * the mark and markImage tables for changes, wipes both tables on demand, and lazily creates one
 * DAO implementation of each kind. The schema delegate calls back into the static getCallbacks and
 * setDatabase helpers to read the builder's callbacks and store the opened handle. The DAO fields
 * are volatile, so the double-checked creation in the accessors hands a fully built instance to
 * every thread.
 */
package com.telnodor.offroadearth.business.markpoint.core.db;

import app.db.MarkPointSchemaDelegate;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.markpoint.dao.MarkImageDaoImpl;
import app.markpoint.dao.MarkPointDaoImpl;

import com.telnodor.offroadearth.business.markpoint.core.db.dao.MarkImageDao;
import com.telnodor.offroadearth.business.markpoint.core.db.dao.MarkPointDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MarkPointDB_Impl extends MarkPointDB {
    /**
     * Lazily created by markPointDao; volatile so the unlocked first read there sees a fully
     * constructed instance.
     */
    public volatile MarkPointDaoImpl markPointDaoImpl;

    /**
     * Lazily created by markImageDao under the same volatile, double-checked scheme.
     */
    public volatile MarkImageDaoImpl markImageDaoImpl;

    /** The callbacks the builder registered (null when none); read by the schema delegate. */
    public static List<? extends RoomDatabase.Callback> getCallbacks(MarkPointDB_Impl db) {
        return db.mCallbacks;
    }

    /** Stores the opened database handle; called by the schema delegate on open. */
    public static void setDatabase(MarkPointDB_Impl db, SupportSQLiteDatabase database) {
        db.mDatabase = database;
    }

    @Override
    public void internalInitInvalidationTracker(@NonNull SupportSQLiteDatabase database) {
        // Public override that only forwards to RoomDatabase's own tracker setup.
        super.internalInitInvalidationTracker(database);
    }

    @NonNull
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // RoomOpenHelper checks the two identity hashes against the stored schema on open, and the
        // delegate supplies table creation and validation.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new MarkPointSchemaDelegate(this), "9d1abd76ff890626d8993c704902784d", "1beef55be6a6b4b3674aafd278d1260a");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The factory comes from the builder configuration, so a different SQLite implementation
        // can be plugged in there.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @NonNull
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Both maps are empty because there are no FTS shadow tables and no views, so only the two
        // named tables are observed for invalidation.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "mark","markImage");
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed in the builder, since
        // the deletes and VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // Both deletes share one transaction, so if either fails both roll back and neither table
        // is left half-cleared.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `mark`");
            _db.execSQL("DELETE FROM `markImage`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failure, and a full WAL checkpoint moves logged pages into the
            // main file before space is reclaimed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Neither DAO needs a type converter, so both map to empty lists.
        _typeConvertersMap.put(MarkPointDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MarkImageDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @NonNull
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        // No auto-migration specs exist at schema version 1, so the set is empty.
        return _autoMigrationSpecsSet;
    }

    @NonNull
    @Override
    public final List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations are registered, so an empty list is returned.
        return Arrays.asList();
    }

    @Override
    public final MarkPointDao markPointDao() {
        // Fast path returns without locking once the field is set, and the second null check
        // inside the lock stops two racing threads from each building a DAO.
        if (markPointDaoImpl != null) {
            return markPointDaoImpl;
        } else {
            synchronized(this) {
                if(markPointDaoImpl == null) {
                    markPointDaoImpl = new MarkPointDaoImpl(this);
                }
                return markPointDaoImpl;
            }
        }
    }

    @Override
    public final MarkImageDao markImageDao() {
        // Same double-checked pattern as markPointDao, also locking on this database instance.
        if (markImageDaoImpl != null) {
            return markImageDaoImpl;
        } else {
            synchronized(this) {
                if(markImageDaoImpl == null) {
                    markImageDaoImpl = new MarkImageDaoImpl(this);
                }
                return markImageDaoImpl;
            }
        }
    }
}
