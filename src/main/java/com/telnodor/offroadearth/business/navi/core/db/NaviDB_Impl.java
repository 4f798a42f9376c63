/*
 * Implements the route database for Room. It builds the SQLite open helper around a
 * NaviDbOpenHelper delegate, tracks invalidation for the route table alone, and hands out one
 * lazily created DAO. clearAllTables empties that table and then compacts the file. No type
 * converters or automatic migrations are declared. Static accessors expose Room's callback list
 * and let code outside the class set the database field.
 */
package com.telnodor.offroadearth.business.navi.core.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telnodor.offroadearth.business.navi.core.db.dao.RouteDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import db.navi.NaviDbOpenHelper;
import app.db2.RouteOfflineMapDaoImpl;

public final class NaviDB_Impl extends NaviDB {
  /**
   * Declared volatile so that a DAO published inside the synchronized block in getRouteDao is seen
   * fully built by threads that read it without locking.
   */
  public volatile RouteOfflineMapDaoImpl _routeDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // On open, Room compares these two hash strings with the identity stored in the database to
    // decide whether the schema matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new NaviDbOpenHelper(this), "e9ddef7b7ea36e492597e033829fc4c1", "283984c1f7154d7a33bb57c1ffe9109f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps stay empty and route is the only table
    // observers can watch.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "route");
  }

  @Override
  public final void clearAllTables() {
    // Room throws here when called on the main thread, unless main-thread queries were allowed
    // when the database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction, so a failure rolls it back and leaves the table as
      // it was.
      _db.execSQL("DELETE FROM `route`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even when the delete throws: the transaction is ended, the WAL is
      // checkpointed into the main file, and VACUUM then reclaims space.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so the step is skipped while an outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // RouteDao is mapped to an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(RouteDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are listed, so moving from one version to another relies on
    // migrations supplied when the database is built.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final RouteDao getRouteDao() {
    // Double-checked locking: the fast path reads without a lock, and the second null check inside
    // the lock stops two threads from each creating a DAO.
    if (_routeDao != null) {
      return _routeDao;
    } else {
      synchronized(this) {
        if(_routeDao == null) {
          _routeDao = new RouteOfflineMapDaoImpl(this, 0);
        }
        return _routeDao;
      }
    }
  }

  // Room's callbacks and database field, for the open helper in db.navi.
  public static List<? extends Callback> getCallbacks1(NaviDB_Impl db) { return db.mCallbacks; }
  public static List<? extends Callback> getCallbacks2(NaviDB_Impl db) { return db.mCallbacks; }
  public static List<? extends Callback> getCallbacks3(NaviDB_Impl db) { return db.mCallbacks; }
  public static List<? extends Callback> getCallbacks4(NaviDB_Impl db) { return db.mCallbacks; }
  public static List<? extends Callback> getCallbacks5(NaviDB_Impl db) { return db.mCallbacks; }
  public static List<? extends Callback> getCallbacks6(NaviDB_Impl db) { return db.mCallbacks; }
  public static List<? extends Callback> getCallbacks7(NaviDB_Impl db) { return db.mCallbacks; }
  public static List<? extends Callback> getCallbacks8(NaviDB_Impl db) { return db.mCallbacks; }
  public static List<? extends Callback> getCallbacks9(NaviDB_Impl db) { return db.mCallbacks; }
  public static void setDatabase(NaviDB_Impl db, SupportSQLiteDatabase database) { db.mDatabase = database; }

  /**
   * Widened to public so that code in other packages can call it; the body only delegates to Room.
   */
  @Override
  public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
    super.internalInitInvalidationTracker(db);
  }
}
