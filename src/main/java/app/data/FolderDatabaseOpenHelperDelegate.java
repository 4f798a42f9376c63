/*
 * Creates, drops, opens and validates the SQLite schema of one folder-item table for a Room
 * database at schema version 1. The open helper calls createAllTables on a fresh file and then
 * onCreate, and it calls onOpen on every open. During a migration it runs onPreMigrate, the
 * migration steps, onPostMigrate and then onValidateSchema. The lifecycle hooks onCreate, onOpen
 * and dropAllTables forward to the callbacks registered on the owning FolderDatabase_Impl, reached
 * through its static accessors.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.telnodor.offroadearth.business.folder.core.db.FolderDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final  class FolderDatabaseOpenHelperDelegate extends RoomOpenHelper.Delegate {
  /**
   * Owning database; its callback list and its open connection are reached only through static
   * accessors on FolderDatabase_Impl.
   */
  public final FolderDatabase_Impl database;
  @Override
  public final void createAllTables(SupportSQLiteDatabase db) {
    // Column types and nullability here must match what onValidateSchema expects, or validation
    // fails on the next migration check.
    db.execSQL("CREATE TABLE IF NOT EXISTS `folderItems` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `detailId` TEXT, `title` TEXT, `content` TEXT, `create_time` INTEGER NOT NULL, `parent_folder_id` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `userName` TEXT, `type` INTEGER NOT NULL, `subType` INTEGER NOT NULL)");
    // Lets a detailId appear at most once per type; the index name and column order are also
    // compared in onValidateSchema.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_folderItems_detailId_type` ON `folderItems` (`detailId`, `type`)");
    // Room keeps the schema identity hash in a single row of room_master_table and compares it on
    // open; INSERT OR REPLACE overwrites that row rather than adding another.
    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a22c3c126e1864ca56b223c876dfad7')");
  }

  @Override
  public final void dropAllTables(SupportSQLiteDatabase db) {
    db.execSQL("DROP TABLE IF EXISTS `folderItems`");
    // Callbacks hear about the destructive wipe only after the table is gone; the list is fetched
    // again from the database on each loop step.
    if (FolderDatabase_Impl.getCallbacks(database) != null) {
      for (int _i = 0, _size = FolderDatabase_Impl.getCallbacks(database).size(); _i < _size; _i++) {
        ((RoomDatabase.Callback) FolderDatabase_Impl.getCallbacks(database).get(_i)).onDestructiveMigration(db);
      }
    }
  }

  @Override
  public final void onCreate(SupportSQLiteDatabase db) {
    if (FolderDatabase_Impl.getCallbacks(database) != null) {
      for (int _i = 0, _size = FolderDatabase_Impl.getCallbacks(database).size(); _i < _size; _i++) {
         ((RoomDatabase.Callback) FolderDatabase_Impl.getCallbacks(database).get(_i)).onCreate(db);
      }
    }
  }

  @Override
  public final void onOpen(SupportSQLiteDatabase db) {
    // Storing the connection first lets the callbacks below use the database during onOpen, and
    // the invalidation tracker is set up before them so table-change tracking is ready for their
    // queries.
    FolderDatabase_Impl.setDatabase(database,db);
    FolderDatabase_Impl.initInvalidationTracker(database, db);
    if (FolderDatabase_Impl.getCallbacks(database) != null) {
      for (int _i = 0, _size = FolderDatabase_Impl.getCallbacks(database).size(); _i < _size; _i++) {
        ((RoomDatabase.Callback) FolderDatabase_Impl.getCallbacks(database).get(_i)).onOpen(db);
      }
    }
  }

  @Override
  public final void onPreMigrate(SupportSQLiteDatabase db) {
    // Clears full-text sync triggers before migration steps alter tables.
    DBUtil.dropFtsSyncTriggers(db);
  }

  @Override
  public final void onPostMigrate(SupportSQLiteDatabase db) {
  }

  @Override
  public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
    // Expected layout of folderItems: ten columns, with id as the only primary key column
    // (position 1, all others 0), no foreign keys, and one unique index on detailId then type,
    // both ascending.
    HashMap<String, TableInfo.Column> columnsFolderItems = new HashMap<String, TableInfo.Column>(10);
    columnsFolderItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    columnsFolderItems.put("detailId", new TableInfo.Column("detailId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    columnsFolderItems.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    columnsFolderItems.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    columnsFolderItems.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    columnsFolderItems.put("parent_folder_id", new TableInfo.Column("parent_folder_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    columnsFolderItems.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    columnsFolderItems.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    columnsFolderItems.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    columnsFolderItems.put("subType", new TableInfo.Column("subType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    HashSet<TableInfo.ForeignKey> _foreignKeysFolderItems = new HashSet<TableInfo.ForeignKey>(0);
    HashSet<TableInfo.Index> _indicesFolderItems = new HashSet<TableInfo.Index>(1);
    _indicesFolderItems.add(new TableInfo.Index("index_folderItems_detailId_type", true, Arrays.asList("detailId", "type"), Arrays.asList("ASC", "ASC")));
    TableInfo _infoFolderItems = new TableInfo("folderItems", columnsFolderItems, _foreignKeysFolderItems, _indicesFolderItems);
    // Reads the table layout actually present in the file; any difference in columns, keys or
    // indices makes the equals check below fail.
    TableInfo _existingFolderItems = TableInfo.read(db, "folderItems");
    if (!_infoFolderItems.equals(_existingFolderItems)) {
      // The message names the table and entity class and prints both layouts so that a mismatch
      // can be diagnosed.
      return new RoomOpenHelper.ValidationResult(false, "folderItems(com.telnodor.offroadearth.business.folder.core.db.FolderItemEntity).\n"
              + " Expected:\n" + _infoFolderItems + "\n"
              + " Found:\n" + _existingFolderItems);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }
  public FolderDatabaseOpenHelperDelegate(FolderDatabase_Impl impl) {
    // Passes schema version 1 to the base delegate.
    super(1);
    this.database = impl;
  }
}
