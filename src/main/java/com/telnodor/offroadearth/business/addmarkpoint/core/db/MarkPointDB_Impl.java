/*
 * Concrete Room database that builds the SQLite open helper around MarkPointDBOpenCallback, tracks
 * changes to the mark and markImage tables, creates each DAO lazily and can wipe both tables. The
 * open callback lives in another package, so the public static accessors below hand it the
 * protected callback list and let it store the opened database. The DAO getters use double-checked
 * locking on this instance over volatile fields, so concurrent first calls share one DAO object.
 */
package com.telnodor.offroadearth.business.addmarkpoint.core.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telnodor.offroadearth.business.addmarkpoint.core.db.dao.MarkImageDao;
import com.telnodor.offroadearth.business.addmarkpoint.core.db.dao.MarkPointDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dbcallback.MarkPointDBOpenCallback;

import daoimpl.MarkImageDaoImpl;
import daoimpl.MarkPointDaoImpl;

public final class MarkPointDB_Impl extends MarkPointDB {
    /**
     * Volatile so a thread that reads a non-null value in the unlocked check also sees a fully
     * built DAO.
     */
    public volatile MarkPointDaoImpl markPointDao;
    public volatile MarkImageDaoImpl markImageDao;

    // Accessors to the protected database state, used by the open callback in another package.
    public static List callbacksForDropCheck(MarkPointDB_Impl impl) {
        // Every callbacksFor accessor returns the same mCallbacks list; only the names differ.
        return impl.mCallbacks;
    }

    public static List callbacksForDropSize(MarkPointDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksForDropItem(MarkPointDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksForCreateCheck(MarkPointDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksForCreateSize(MarkPointDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksForCreateItem(MarkPointDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksForOpenCheck(MarkPointDB_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Lets the open callback record the database once it is opened, because mDatabase is not
     * reachable from its package.
     */
    public static void setDatabase(MarkPointDB_Impl impl, SupportSQLiteDatabase mDatabase) {
        impl.mDatabase = mDatabase;
    }

    public static List callbacksForOpenSize(MarkPointDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksForOpenItem(MarkPointDB_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecsMap) {
        // No auto migrations are declared, so an empty list is returned.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap _typeConvertersMap;
        _typeConvertersMap = new HashMap();
        // Neither DAO needs a type converter, so each maps to an empty list.
        _typeConvertersMap.put(MarkPointDao.class, Collections.emptyList());
        _typeConvertersMap.put(MarkImageDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, since wiping and vacuuming can block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so a failure part-way leaves neither table
            // cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `mark`");
            _db.execSQL("DELETE FROM `markImage`");
            super.setTransactionSuccessful();
        } finally {
            // Ending without setTransactionSuccessful rolls the deletes back; the checkpoint then
            // flushes the write-ahead log into the main file.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when no outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers are notified on changes to these two tables; there are no shadow tables or
        // views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "mark","markImage");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The two hash strings are the schema identity hashes that Room compares with the stored
        // ones when it opens the database.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new MarkPointDBOpenCallback(this), "9d1abd76ff890626d8993c704902784d", "1beef55be6a6b4b3674aafd278d1260a");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        // The factory from the configuration builds the real helper; the RoomOpenHelper is its
        // callback.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final MarkPointDao getMarkPointDao() {
        if (markPointDao != null) {
            return markPointDao;
        } else {
            // Re-checked under the lock because another thread may have created the DAO after the
            // unlocked check.
            synchronized(this) {
                if(markPointDao == null) {
                    markPointDao = new MarkPointDaoImpl(this, 0);
                }
                return markPointDao;
            }
        }
    }

    @Override
    public final MarkImageDao getMarkImageDao() {
        if (markImageDao != null) {
            return markImageDao;
        } else {
            synchronized(this) {
                if(markImageDao == null) {
                    markImageDao = new MarkImageDaoImpl(this);
                }
                return markImageDao;
            }
        }
    }
}
