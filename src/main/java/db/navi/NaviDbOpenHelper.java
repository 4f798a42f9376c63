/*
 * Room open-helper delegate for the navigation database at schema version 2, holding a single
 * route table. Room calls createAllTables on a fresh file, dropAllTables on destructive migration,
 * onValidateSchema to check the on-disk table, and onOpen once the database is usable. Each
 * lifecycle hook forwards to the RoomDatabase.Callback list reached through the NaviDB_Impl static
 * accessors, skipping that step when the accessor returns null.
 */
package db.navi;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.telnodor.offroadearth.business.navi.core.db.NaviDB_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * navi db open helper
 */
public final class NaviDbOpenHelper extends RoomOpenHelper.Delegate {

	/**
	 * The database object whose callbacks are notified and whose handle and invalidation tracker
	 * are set up in onOpen.
	 */
	public final NaviDB_Impl database;
	
	public NaviDbOpenHelper(NaviDB_Impl impl) {
		// Version 2 is the version Migration1To2 migrates to.
		super(2);
		this.database = impl;
	}

	@Override
	public final void createAllTables(SupportSQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS `route` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dataId` TEXT, `name` TEXT, `userName` TEXT, `type` TEXT, `desc` TEXT, `createTime` TEXT, `pointList` TEXT, `startPoint` TEXT, `endPoint` TEXT, `keyPoint` TEXT, `distance` REAL NOT NULL, `deleted` INTEGER NOT NULL)");
		// Unique on dataId, so inserting a second row with an existing non-null dataId fails;
		// SQLite still allows several rows whose dataId is NULL.
		db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_route_dataId` ON `route` (`dataId`)");
		db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
		// Room compares this stored identity hash on open to detect that the schema changed
		// without a version bump.
		db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e9ddef7b7ea36e492597e033829fc4c1')");
	}

	@Override
	public final void dropAllTables(SupportSQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS `route`");
		// Callbacks learn of destructive migration only after route has been dropped.
		if (NaviDB_Impl.getCallbacks1(this.database) != null) {
			int size = NaviDB_Impl.getCallbacks2(this.database).size();

			for(int i = 0; i < size; ++i) {
				((RoomDatabase.Callback)NaviDB_Impl.getCallbacks4(this.database).get(i)).onDestructiveMigration(db);
			}
		}

	}

	@Override
	public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
		if (NaviDB_Impl.getCallbacks5(this.database) != null) {
			int size = NaviDB_Impl.getCallbacks6(this.database).size();

			for(int i = 0; i < size; ++i) {
				((RoomDatabase.Callback)NaviDB_Impl.getCallbacks7(this.database).get(i)).onCreate(supportSQLiteDatabase);
			}
		}

	}

	@Override
	public final void onOpen(SupportSQLiteDatabase db) {
		// The handle is stored on the impl first, then the invalidation tracker is initialised on
		// it, and only then does each callback's onOpen run.
		NaviDB_Impl.setDatabase(this.database, db);
		this.database.internalInitInvalidationTracker(db);
		if (NaviDB_Impl.getCallbacks8(this.database) != null) {
			int size = NaviDB_Impl.getCallbacks9(this.database).size();

			for(int i = 0; i < size; ++i) {
				((RoomDatabase.Callback)NaviDB_Impl.getCallbacks3(this.database).get(i)).onOpen(db);
			}
		}

	}

	@Override
	public final void onPreMigrate(SupportSQLiteDatabase db) {
		// Room's FTS sync triggers are removed before any migration runs.
		DBUtil.dropFtsSyncTriggers(db);
	}

	@Override
	public final void onPostMigrate(SupportSQLiteDatabase db) {
	}

	@Override
	public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
		// Expected columns mirror the CREATE statement in createAllTables: id is the only column
		// with primary-key position 1, and only id, distance and deleted are not-null.
		HashMap<String, TableInfo.Column> hashMap = new HashMap(13);
		hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
		hashMap.put("dataId", new TableInfo.Column("dataId", "TEXT", false, 0, null, 1));
		hashMap.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
		hashMap.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
		hashMap.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
		hashMap.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, 1));
		hashMap.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, 1));
		hashMap.put("pointList", new TableInfo.Column("pointList", "TEXT", false, 0, null, 1));
		hashMap.put("startPoint", new TableInfo.Column("startPoint", "TEXT", false, 0, null, 1));
		hashMap.put("endPoint", new TableInfo.Column("endPoint", "TEXT", false, 0, null, 1));
		hashMap.put("keyPoint", new TableInfo.Column("keyPoint", "TEXT", false, 0, null, 1));
		hashMap.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, 1));
		hashMap.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
		HashSet<TableInfo.ForeignKey> hashSet = new HashSet(0);
		HashSet<TableInfo.Index> indices = new HashSet(1);
		indices.add(new TableInfo.Index("index_route_dataId", true, Arrays.asList("dataId"), Arrays.asList("ASC")));
		TableInfo info = new TableInfo("route", hashMap, hashSet, indices);
		TableInfo read = TableInfo.read(db, "route");
		// TableInfo equality compares columns, foreign keys and indices; for example, a migration
		// that left dataId without its unique index makes them differ, and the invalid result
		// carries both expected and found descriptions.
		if (!info.equals(read)) {
			return new RoomOpenHelper.ValidationResult(false, "route(com.telnodor.offroadearth.business.navi.core.db.entity.RouteEntity).\n Expected:\n" + info + "\n Found:\n" + read);
		}
		return new RoomOpenHelper.ValidationResult(true, null);
	}
}
