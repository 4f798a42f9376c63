/*
 * Concrete Room database that supplies the wiring FolderDatabase leaves abstract: the SQLite open
 * helper built around a delegate, an invalidation tracker watching the folderItems table, and a
 * lazily created DAO. The static helpers let that delegate reach the protected callback list, the
 * invalidation tracker setup and the database field while the database opens. clearAllTables
 * empties the table and then compacts the file.
 */
package com.telnodor.offroadearth.business.folder.core.db;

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

import app.data.FolderDaoImpl;
import app.data.FolderDatabaseOpenHelperDelegate;

public final class FolderDatabase_Impl extends FolderDatabase {
    /**
     * Created on the first getFolderDao call and reused after that; volatile so the unlocked read
     * in getFolderDao sees a fully constructed DAO.
     */
    public volatile FolderDaoImpl folderDao;

    // Let the open-helper delegate reach the base class's protected callbacks and database.
    public static List getCallbacks(FolderDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void initInvalidationTracker(FolderDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    public static void setDatabase(FolderDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    @Override
    public final IFolderDao getFolderDao() {
        if (this.folderDao != null) {
            return this.folderDao;
        }
        // Locks on this database object, and the repeated null check keeps two racing callers from
        // creating separate DAOs.
        synchronized (this) {
            if (this.folderDao == null) this.folderDao = new FolderDaoImpl(this);
            return this.folderDao;
        }
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, because the delete, checkpoint and VACUUM below
        // block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();

        try {
            // The delete runs inside a transaction so a failure rolls it back; endTransaction in
            // finally runs whether or not setTransactionSuccessful was reached.
            super.beginTransaction();
            db.execSQL("DELETE FROM `folderItems`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction is closed, a full WAL checkpoint moves logged pages into the
            // main file and VACUUM shrinks it. VACUUM is skipped while an enclosing transaction is
            // still open, because SQLite refuses it inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) db.execSQL("VACUUM");
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty and only folderItems is
        // tracked. DAO methods returning Flowable re-run when this tracker sees that table change.
        final HashMap<String, String> shadowTables = new HashMap<>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTables, viewTables, "folderItems");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The two hash strings are the identity and legacy hashes that RoomOpenHelper compares
        // with the ones stored in the database when it opens.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(config, new FolderDatabaseOpenHelperDelegate(this), "9a22c3c126e1864ca56b223c876dfad7", "78182a45c56ce06d3d0879d4913b767c");
        SupportSQLiteOpenHelper.Configuration supportConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(roomOpenHelper)
                .build();
        // The factory comes from the builder's configuration, so the code that built the database
        // decides which SQLite implementation is used.
        return config.sqliteOpenHelperFactory.create(supportConfig);
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, which matches schema version 1.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<>();
        // IFolderDao is registered with an empty list, meaning it needs no type converters.
        typeConvertersMap.put(IFolderDao.class, Collections.emptyList());
        return typeConvertersMap;
    }
}
