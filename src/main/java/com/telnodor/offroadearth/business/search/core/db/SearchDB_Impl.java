/*
 * Supplies the concrete Room plumbing for SearchDB: lazily created DAOs, clearing of both tables,
 * change tracking for favorPoint and searchHistory, and the open helper that checks and migrates
 * the schema through SearchDbMigration. Both DAO methods return SearchDaoImpl objects, built with
 * 0 for favourite points and 1 for search history, and cache them in volatile fields. A set of
 * static methods exposes the parent's protected mCallbacks, mDatabase and tracker setup to code
 * outside the class.
 */
package com.telnodor.offroadearth.business.search.core.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telnodor.offroadearth.business.search.core.db.dao.FavorPointDao;
import com.telnodor.offroadearth.business.search.core.db.dao.SearchHistoryDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import search2.SearchDaoImpl;
import app.search.db.SearchDbMigration;

public final class SearchDB_Impl extends SearchDB {
    public volatile SearchDaoImpl searchHistoryDaoImpl;
    public volatile SearchDaoImpl favorPointDaoImpl;

    // 供外部访问父类受保护的 mCallbacks 与 mDatabase
    public static List getCallbacks(SearchDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksOf(SearchDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List readCallbacks(SearchDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List fetchCallbacks(SearchDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbackList(SearchDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List listCallbacks(SearchDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List obtainCallbacks(SearchDB_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Runs RoomDatabase's internal tracker setup on an opened database from outside the class;
     * setDatabase below likewise assigns the parent's mDatabase.
     */
    public static void initInvalidationTracker(SearchDB_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    public static void setDatabase(SearchDB_Impl impl, SupportSQLiteDatabase mDatabase) {
        impl.mDatabase = mDatabase;
    }

    public static List peekCallbacks(SearchDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List currentCallbacks(SearchDB_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final FavorPointDao favorPointDao() {
        // Double-checked lazy creation: the volatile read avoids locking once the DAO exists, and
        // the second check under the lock stops two threads from each building one.
        if (favorPointDaoImpl != null) {
            return favorPointDaoImpl;
        }
        synchronized (this) {
            if (favorPointDaoImpl == null) {
                favorPointDaoImpl = new SearchDaoImpl(this, 0);
            }
            return favorPointDaoImpl;
        }
    }

    @Override
    public final SearchHistoryDao searchHistoryDao() {
        if (searchHistoryDaoImpl != null) {
            return searchHistoryDaoImpl;
        }
        synchronized (this) {
            if (searchHistoryDaoImpl == null) {
                searchHistoryDaoImpl = new SearchDaoImpl(this, 1);
            }
            return searchHistoryDaoImpl;
        }
    }

    @Override
    public final void clearAllTables() {
        // Room rejects this call on the main thread unless main-thread queries were allowed, since
        // the deletes and the VACUUM can block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Both tables are emptied in one transaction, so either all rows go or, on failure,
            // none do.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `favorPoint`");
            writableDatabase.execSQL("DELETE FROM `searchHistory`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, whether or not it succeeded, a full WAL checkpoint runs
            // and then VACUUM shrinks the file. VACUUM is skipped while an outer transaction is
            // still open, because SQLite cannot vacuum inside one.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // There are no shadow or view tables, so only changes to the two named tables trigger
        // observers.
        return new InvalidationTracker(this, shadowTables, viewTables, "favorPoint", "searchHistory");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The two strings are the schema identity values that RoomOpenHelper compares with those
        // stored in the file on open. SearchDbMigration is the delegate it calls when the database
        // is created, opened or upgraded.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new SearchDbMigration(this), "22f3e382432008b39b2da0fd4c047ae0",
                "f1f47d915be47bcf71a79245215a19f6");
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openHelper).build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // No auto-migrations are declared, and the next method likewise requires no specs.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Each DAO maps to an empty list, meaning neither needs a type converter.
        HashMap converters = new HashMap<>();
        converters.put(FavorPointDao.class, Collections.emptyList());
        converters.put(SearchHistoryDao.class, Collections.emptyList());
        return converters;
    }
}
