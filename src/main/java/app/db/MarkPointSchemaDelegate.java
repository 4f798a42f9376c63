/*
 * Describes and maintains the SQLite schema for two tables, mark and markImage, for the Room open
 * helper that drives it. When the file is first created, the helper calls createAllTables and then
 * onCreate; on each open it calls onOpen, which hands the connection to the database object and
 * starts its invalidation tracker before any registered callback runs. Migrations are bracketed by
 * onPreMigrate and onPostMigrate, and a destructive reset goes through dropAllTables.
 * onValidateSchema compares the expected column and index layout with what is really on disk, so
 * the CREATE statements and the expected TableInfo objects have to be changed together or
 * validation fails.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.telnodor.offroadearth.business.markpoint.core.db.MarkPointDB_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class MarkPointSchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Database object whose connection and callback list every hook below works through; the
     * delegate keeps no other state.
     */
    public final MarkPointDB_Impl database;

    public MarkPointSchemaDelegate(MarkPointDB_Impl markPointDB) {
        // Passes schema version 1 to the base delegate; the open helper compares it with the
        // version stored in the file to choose between create, migrate and plain open.
        super(1);
        this.database = markPointDB;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase database) {
        // Only id, category, lat, lon, uploaded and deleted are NOT NULL here, and
        // onValidateSchema expects exactly those not-null flags; changing one side alone makes
        // validation fail.
        database.execSQL("CREATE TABLE IF NOT EXISTS `mark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `markId` TEXT, `markName` TEXT, `userName` TEXT, `category` INTEGER NOT NULL, `desc` TEXT, `locationName` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `createTime` TEXT, `uploaded` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `fileIdList` TEXT, `fileKeyList` TEXT)");
        // Unique index on markId: a second row with the same non-null markId is rejected by
        // SQLite, while several rows with a NULL markId are still allowed.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mark_markId` ON `mark` (`markId`)");
        // markImage.markId has no index and no foreign key, so the link from an image to its mark
        // is by value only and is not enforced by the database.
        database.execSQL("CREATE TABLE IF NOT EXISTS `markImage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileId` TEXT, `fileName` TEXT, `userName` TEXT, `localFilePath` TEXT, `originName` TEXT, `filePath` TEXT, `fileKey` TEXT, `uploaded` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `markId` TEXT)");
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_markImage_fileId` ON `markImage` (`fileId`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash stored here is read back by the open helper to detect a schema that no
        // longer matches; INSERT OR REPLACE keeps a single row, so running creation again adds no
        // duplicate.
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d1abd76ff890626d8993c704902784d')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase database) {
        // Drops only the two data tables and leaves room_master_table; IF EXISTS makes each
        // statement a no-op when the table is already gone.
        database.execSQL("DROP TABLE IF EXISTS `mark`");
        database.execSQL("DROP TABLE IF EXISTS `markImage`");
        MarkPointDB_Impl markPointDB = this.database;
        // The callback list is null when none were registered; otherwise each callback is told of
        // the destructive migration only after both tables are dropped. The size is read once, so
        // callbacks added during the loop are not visited.
        if (MarkPointDB_Impl.getCallbacks(markPointDB) != null) {
            int size = MarkPointDB_Impl.getCallbacks(markPointDB).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) MarkPointDB_Impl.getCallbacks(markPointDB).get(i)).onDestructiveMigration(database);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase database) {
        // Runs after createAllTables has built the tables, so callbacks can already use them.
        MarkPointDB_Impl markPointDB = this.database;
        if (MarkPointDB_Impl.getCallbacks(markPointDB) != null) {
            int size = MarkPointDB_Impl.getCallbacks(markPointDB).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) MarkPointDB_Impl.getCallbacks(markPointDB).get(i)).onCreate(database);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase database) {
        MarkPointDB_Impl markPointDB = this.database;
        // The connection is stored on the database object before the tracker is set up and before
        // callbacks run, so code reached from those callbacks finds an opened database.
        MarkPointDB_Impl.setDatabase(markPointDB, database);
        markPointDB.internalInitInvalidationTracker(database);
        if (MarkPointDB_Impl.getCallbacks(markPointDB) != null) {
            int size = MarkPointDB_Impl.getCallbacks(markPointDB).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) MarkPointDB_Impl.getCallbacks(markPointDB).get(i)).onOpen(database);
            }
        }
    }

    /**
     * Nothing to restore after migrating, since onPreMigrate only removes FTS sync triggers and
     * neither table here is an FTS table.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase database) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase database) {
        // Removes any FTS sync triggers in the file before migration steps run, so stale triggers
        // cannot fire on rows being migrated.
        DBUtil.dropFtsSyncTriggers(database);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
        // Each Column gives name, SQL type, not-null flag and primary-key position (1 for id, 0
        // for every other column); keeping them in a map makes the comparison independent of
        // column order.
        HashMap<String, TableInfo.Column> hashMap = new HashMap<>(14);
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("markId", new TableInfo.Column("markId", "TEXT", false, 0, null, 1));
        hashMap.put("markName", new TableInfo.Column("markName", "TEXT", false, 0, null, 1));
        hashMap.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
        hashMap.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, 1));
        hashMap.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, 1));
        hashMap.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, 1));
        hashMap.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        hashMap.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        hashMap.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, 1));
        hashMap.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, 1));
        hashMap.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        hashMap.put("fileIdList", new TableInfo.Column("fileIdList", "TEXT", false, 0, null, 1));
        hashMap.put("fileKeyList", new TableInfo.Column("fileKeyList", "TEXT", false, 0, null, 1));
        // Empty foreign-key set: the table on disk must also have no foreign keys for the
        // comparison to succeed.
        HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
        HashSet<TableInfo.Index> hashSet1 = new HashSet<>(1);
        hashSet1.add(new TableInfo.Index("index_mark_markId", true, Arrays.asList("markId"), Arrays.asList("ASC")));
        TableInfo tableInfo = new TableInfo("mark", hashMap, hashSet, hashSet1);
        // TableInfo.read queries the live file, and equals then compares table name, columns,
        // foreign keys and indices as a whole.
        TableInfo read = TableInfo.read(database, "mark");
        if (!tableInfo.equals(read)) {
            // Returns at the first mismatching table with expected and found layouts in the
            // message, so when mark differs markImage is never read.
            return new RoomOpenHelper.ValidationResult(false, "mark(com.telnodor.offroadearth.business.markpoint.core.db.entity.MarkPointEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        HashMap<String, TableInfo.Column> hashMap1 = new HashMap<>(11);
        hashMap1.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap1.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, 1));
        hashMap1.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        hashMap1.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
        hashMap1.put("localFilePath", new TableInfo.Column("localFilePath", "TEXT", false, 0, null, 1));
        hashMap1.put("originName", new TableInfo.Column("originName", "TEXT", false, 0, null, 1));
        hashMap1.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
        hashMap1.put("fileKey", new TableInfo.Column("fileKey", "TEXT", false, 0, null, 1));
        hashMap1.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, 1));
        hashMap1.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        hashMap1.put("markId", new TableInfo.Column("markId", "TEXT", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> hashSet2 = new HashSet<>(0);
        HashSet<TableInfo.Index> hashSet3 = new HashSet<>(1);
        hashSet3.add(new TableInfo.Index("index_markImage_fileId", true, Arrays.asList("fileId"), Arrays.asList("ASC")));
        TableInfo tableInfo2 = new TableInfo("markImage", hashMap1, hashSet2, hashSet3);
        TableInfo read2 = TableInfo.read(database, "markImage");
        if (!tableInfo2.equals(read2)) {
            return new RoomOpenHelper.ValidationResult(false, "markImage(com.telnodor.offroadearth.business.markpoint.core.db.entity.MarkImageEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
        }
        // Reached only when both tables match their expected layout exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
