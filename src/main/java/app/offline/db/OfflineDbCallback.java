/*
 * Supplies Room's open helper with the schema hooks for a version 1 database holding one table,
 * offlineMap, with a unique index on taskId. createAllTables builds that table and records the
 * schema identity hash in room_master_table, and dropAllTables removes it. The lifecycle hooks
 * pass each event on to the RoomDatabase.Callback objects registered on the wrapped
 * OfflineDB_Impl. onOpen first stores the opened connection and starts invalidation tracking.
 * onValidateSchema rebuilds the expected table description and compares it with what SQLite
 * reports, so any difference between this SQL and the live file becomes a failed validation.
 */
package app.offline.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.telnodor.offroadearth.business.offline.core.db.OfflineDB_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class OfflineDbCallback extends RoomOpenHelper.Delegate {
    /**
     * The generated database whose stored connection and registered callbacks these hooks read and
     * update.
     */
    @NonNull
    public final OfflineDB_Impl db;

    public OfflineDbCallback(@NonNull OfflineDB_Impl db) {
        // Version 1 is the schema version these table definitions describe, and Room compares it
        // with the file's stored version to decide whether migrations run.
        super(1);
        this.db = db;
    }

    @Override
    public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // The REAL and INTEGER columns are NOT NULL, while every TEXT column accepts null; id is
        // assigned by AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offlineMap` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` TEXT, `offlineMapName` TEXT, `desc` TEXT, `spaceSize` REAL NOT NULL, `userName` TEXT, `createTime` TEXT, `status` INTEGER NOT NULL, `downloadUrl` TEXT, `startLevel` INTEGER NOT NULL, `endLevel` INTEGER NOT NULL, `centerLat` REAL NOT NULL, `centerLon` REAL NOT NULL)");
        // The unique index makes a second row with the same taskId fail to insert, but SQLite
        // still allows several rows whose taskId is null.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_offlineMap_taskId` ON `offlineMap` (`taskId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single master row with id 42, so running this again overwrites
        // the stored hash instead of adding rows.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4745e0799d82bd49dcf922e0e995103c')");
    }

    @Override
    public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `offlineMap`");
        // Callbacks are notified only when a callback list exists, and each one learns through
        // onDestructiveMigration that the table was dropped.
        if (OfflineDB_Impl.getCallbacks(this.db) != null) {
            int _size = OfflineDB_Impl.getCallbackList(this.db).size();

            for (int _i = 0; _i < _size; ++_i) {
                RoomDatabase.Callback _item = (RoomDatabase.Callback) OfflineDB_Impl.getCallbackEntries(this.db).get(_i);
                _item.onDestructiveMigration(_db);
            }
        }

    }

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (OfflineDB_Impl.getCallbackHolder(this.db) != null) {
            int _size = OfflineDB_Impl.getCallbackRegistry(this.db).size();

            for (int _i = 0; _i < _size; ++_i) {
                RoomDatabase.Callback _item = (RoomDatabase.Callback) OfflineDB_Impl.getCallbackSet(this.db).get(_i);
                _item.onCreate(_db);
            }
        }

    }

    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // The connection is stored and invalidation tracking is set up before any registered
        // callback's onOpen is called.
        OfflineDB_Impl.setDatabase(this.db, _db);
        this.db.internalInitInvalidationTracker(_db);
        if (OfflineDB_Impl.getCallbackQueue(this.db) != null) {
            int _size = OfflineDB_Impl.getCallbackStore(this.db).size();

            for (int _i = 0; _i < _size; ++_i) {
                RoomDatabase.Callback _item = (RoomDatabase.Callback) OfflineDB_Impl.getCallbackItems(this.db).get(_i);
                _item.onOpen(_db);
            }
        }

    }

    @Override
    public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        // Removes Room's FTS synchronization triggers before migrations change tables.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
    }

    @NonNull
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, not-null flag, primary-key position, default value
        // and definition source; id is the only key column, at position 1.
        HashMap<String, TableInfo.Column> _columnsOfflineMap = new HashMap<String, TableInfo.Column>(13);
        _columnsOfflineMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
        _columnsOfflineMap.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0, (String) null, 1));
        _columnsOfflineMap.put("offlineMapName", new TableInfo.Column("offlineMapName", "TEXT", false, 0, (String) null, 1));
        _columnsOfflineMap.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, (String) null, 1));
        _columnsOfflineMap.put("spaceSize", new TableInfo.Column("spaceSize", "REAL", true, 0, (String) null, 1));
        _columnsOfflineMap.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, (String) null, 1));
        _columnsOfflineMap.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, (String) null, 1));
        _columnsOfflineMap.put("status", new TableInfo.Column("status", "INTEGER", true, 0, (String) null, 1));
        _columnsOfflineMap.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, (String) null, 1));
        _columnsOfflineMap.put("startLevel", new TableInfo.Column("startLevel", "INTEGER", true, 0, (String) null, 1));
        _columnsOfflineMap.put("endLevel", new TableInfo.Column("endLevel", "INTEGER", true, 0, (String) null, 1));
        _columnsOfflineMap.put("centerLat", new TableInfo.Column("centerLat", "REAL", true, 0, (String) null, 1));
        _columnsOfflineMap.put("centerLon", new TableInfo.Column("centerLon", "REAL", true, 0, (String) null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysOfflineMap = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesOfflineMap = new HashSet<TableInfo.Index>(1);
        // The expected index is unique and ascending on taskId, matching the one createAllTables
        // creates.
        _indicesOfflineMap.add(new TableInfo.Index("index_offlineMap_taskId", true, Arrays.asList("taskId"), Arrays.asList("ASC")));
        TableInfo _infoOfflineMap = new TableInfo("offlineMap", _columnsOfflineMap, _foreignKeysOfflineMap, _indicesOfflineMap);
        TableInfo _existingOfflineMap = TableInfo.read(_db, "offlineMap");
        // Any difference, such as a missing column or a disagreeing nullable flag, fails
        // validation with a message showing the expected and found descriptions.
        if (!_infoOfflineMap.equals(_existingOfflineMap)) {
            return new RoomOpenHelper.ValidationResult(false, "offlineMap(com.telnodor.offroadearth.business.offline.core.db.OfflineMapEntity).\n Expected:\n" + _infoOfflineMap + "\n" + " Found:\n" + _existingOfflineMap);
        } else {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }
}
