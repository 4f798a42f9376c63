/*
 * Room open-helper delegate for a version 1 schema with two tables, favorPoint and searchHistory.
 * Room calls createAllTables on a fresh file and then onCreate, onValidateSchema to compare the
 * live tables with the expected ones, and onOpen once the database is usable; dropAllTables serves
 * destructive migration. Each lifecycle hook forwards to the callbacks registered on the shared
 * SearchDB_Impl, whose list may be null when none were added.
 */
package app.search.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.telnodor.offroadearth.business.search.core.db.SearchDB_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class SearchDbMigration extends RoomOpenHelper.Delegate {
  /**
   * Database object whose callback list, handle and invalidation tracker these hooks read and set.
   */
  public final SearchDB_Impl db;

  public SearchDbMigration(final SearchDB_Impl db) {
    // Schema version passed to Room; it must change together with the tables below and the stored
    // identity hash.
    super(1);
    this.db = db;
  }

  @Override
  public void createAllTables(final SupportSQLiteDatabase _db) {
    _db.execSQL("CREATE TABLE IF NOT EXISTS `favorPoint` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favorId` TEXT, `locationName` TEXT, `desc` TEXT, `userName` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `createTime` TEXT, `uploaded` INTEGER NOT NULL, `cancelled` INTEGER NOT NULL)");
    // Unique index: a second row with the same favorId fails to insert, though SQLite lets several
    // rows hold NULL there.
    _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_favorPoint_favorId` ON `favorPoint` (`favorId`)");
    _db.execSQL("CREATE TABLE IF NOT EXISTS `searchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchName` TEXT, `userName` TEXT)");
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // Room reads this row's hash on open and compares it with the hash the generated database
    // expects, so it must be rewritten whenever the schema changes.
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '22f3e382432008b39b2da0fd4c047ae0')");
  }

  @Override
  public void dropAllTables(final SupportSQLiteDatabase _db) {
    // Only the two entity tables are dropped; room_master_table stays and is replaced by the
    // INSERT OR REPLACE in createAllTables.
    _db.execSQL("DROP TABLE IF EXISTS `favorPoint`");
    _db.execSQL("DROP TABLE IF EXISTS `searchHistory`");
    if (SearchDB_Impl.getCallbacks(db) != null) {
      // Size is read once and the list is fetched again on each pass, so callbacks added during
      // the loop are not reached.
      final int _size = SearchDB_Impl.getCallbacks(db).size();
      for (int _i = 0; _i < _size; _i++) {
        ((androidx.room.RoomDatabase.Callback) SearchDB_Impl.getCallbacks(db).get(_i)).onDestructiveMigration(_db);
      }
    }
  }

  @Override
  public void onCreate(final SupportSQLiteDatabase _db) {
    // Called only for a newly created file, after createAllTables has built the tables.
    if (SearchDB_Impl.getCallbacks(db) != null) {
      final int _size = SearchDB_Impl.getCallbacks(db).size();
      for (int _i = 0; _i < _size; _i++) {
        ((androidx.room.RoomDatabase.Callback) SearchDB_Impl.getCallbacks(db).get(_i)).onCreate(_db);
      }
    }
  }

  @Override
  public void onOpen(final SupportSQLiteDatabase _db) {
    // The handle is handed to db before invalidation tracking starts and before callbacks run, so
    // both find the database already set.
    SearchDB_Impl.setDatabase(db, _db);
    SearchDB_Impl.initInvalidationTracker(db, _db);
    if (SearchDB_Impl.getCallbacks(db) != null) {
      final int _size = SearchDB_Impl.getCallbacks(db).size();
      for (int _i = 0; _i < _size; _i++) {
        ((androidx.room.RoomDatabase.Callback) SearchDB_Impl.getCallbacks(db).get(_i)).onOpen(_db);
      }
    }
  }

  @Override
  public void onPreMigrate(final SupportSQLiteDatabase _db) {
    // Removes Room's FTS sync triggers before any migration step touches the tables.
    DBUtil.dropFtsSyncTriggers(_db);
  }

  @Override
  public void onPostMigrate(final SupportSQLiteDatabase _db) {
  }

  @Override
  public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
    // Column takes name, type, not-null flag and primary-key position, so id is the only key
    // column (position 1), and lat, lon, uploaded and cancelled must be NOT NULL.
    final HashMap<String, TableInfo.Column> _columnsFavorPoint = new HashMap<String, TableInfo.Column>(10);
    _columnsFavorPoint.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFavorPoint.put("favorId", new TableInfo.Column("favorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFavorPoint.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFavorPoint.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFavorPoint.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFavorPoint.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFavorPoint.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFavorPoint.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFavorPoint.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFavorPoint.put("cancelled", new TableInfo.Column("cancelled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysFavorPoint = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesFavorPoint = new HashSet<TableInfo.Index>(1);
    _indicesFavorPoint.add(new TableInfo.Index("index_favorPoint_favorId", true, Arrays.asList("favorId"), Arrays.asList("ASC")));
    final TableInfo _infoFavorPoint = new TableInfo("favorPoint", _columnsFavorPoint, _foreignKeysFavorPoint, _indicesFavorPoint);
    final TableInfo _existingFavorPoint = TableInfo.read(_db, "favorPoint");
    // Any difference in columns, types, nullability, keys or the index makes equals fail, for
    // example lat declared without NOT NULL.
    if (!_infoFavorPoint.equals(_existingFavorPoint)) {
      // Validation stops at the first mismatching table; the message carries both schemas, so the
      // difference can be read from the error Room raises.
      return new RoomOpenHelper.ValidationResult(false, "favorPoint(com.telnodor.offroadearth.business.search.core.db.entity.FavorPointEntity).\n"
              + " Expected:\n" + _infoFavorPoint + "\n"
              + " Found:\n" + _existingFavorPoint);
    }
    final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(3);
    _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSearchHistory.put("searchName", new TableInfo.Column("searchName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSearchHistory.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoSearchHistory = new TableInfo("searchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
    final TableInfo _existingSearchHistory = TableInfo.read(_db, "searchHistory");
    if (!_infoSearchHistory.equals(_existingSearchHistory)) {
      return new RoomOpenHelper.ValidationResult(false, "searchHistory(com.telnodor.offroadearth.business.search.core.db.entity.SearchHistoryEntity).\n"
              + " Expected:\n" + _infoSearchHistory + "\n"
              + " Found:\n" + _existingSearchHistory);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
