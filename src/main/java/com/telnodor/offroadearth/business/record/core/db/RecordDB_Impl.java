/*
 * Supplies the concrete Room database behind RecordDB. createOpenHelper wires a version-1 delegate
 * that creates or drops both tables with their unique indexes. Its open callback hands the
 * connection to RoomDatabase and starts change tracking on it. clearAllTables empties both tables
 * in one transaction. Each DAO getter builds its implementation once per database instance,
 * locking on this.
 */
package com.telnodor.offroadearth.business.record.core.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * RecordDB as Room opens it (Room looks up this class by name): the schema of tables "record" and
 * "recordLayer" from the entities' annotations, and the two DAOs.
 */
public final class RecordDB_Impl extends RecordDB {
    /**
     * Row ids use AUTOINCREMENT, so SQLite does not reuse an id, even after rows are deleted or
     * the table is cleared.
     */
    static final String CREATE_RECORD = "CREATE TABLE IF NOT EXISTS `record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`recordType` INTEGER NOT NULL DEFAULT 0, `recordId` TEXT, `description` TEXT, `startTime` TEXT, `endTime` TEXT, "
            + "`userName` TEXT, `recordName` TEXT, `costTime` TEXT, `distance` REAL NOT NULL, `climbUp` REAL NOT NULL, "
            + "`climbDown` REAL NOT NULL, `deleted` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL, `createTime` TEXT, "
            + "`locationBean` TEXT, `geometry` TEXT, `extend` TEXT)";
    static final String CREATE_RECORD_LAYER = "CREATE TABLE IF NOT EXISTS `recordLayer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`recordId` TEXT, `layerId` TEXT, `recordName` TEXT, `userName` TEXT, `deleted` INTEGER NOT NULL, "
            + "`uploaded` INTEGER NOT NULL, `createTime` TEXT, `updateTime` TEXT)";

    private volatile RecordDAO _recordDao;
    private volatile RecordLayerDao _recordLayerDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_RECORD);
                // recordId is unique, so a second record row with the same recordId conflicts;
                // rows whose recordId is NULL do not conflict with each other in SQLite.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_record_recordId` ON `record` (`recordId`)");
                db.execSQL(CREATE_RECORD_LAYER);
                // layerId is unique in recordLayer; the REPLACE insert in RecordLayerDao_Impl
                // depends on this index to swap out the stored row with the same layerId.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recordLayer_layerId` ON `recordLayer` (`layerId`)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `record`");
                db.execSQL("DROP TABLE IF EXISTS `recordLayer`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored for RoomDatabase first, and tracking then starts on
                // that same connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Accepts the existing schema without comparing its columns to the entities.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // The same identity hash is passed twice; RoomOpenHelper compares it with the hash stored
        // in the file when the file is opened.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, delegate, "record_db_v1", "record_db_v1");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observers registered on either table name are told about writes to record or
        // recordLayer.
        return new InvalidationTracker(this, "record", "recordLayer");
    }

    @Override
    public void clearAllTables() {
        // Calling this on the main thread throws.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so a failure in the second rolls back the first
            // and neither table is left half cleared.
            beginTransaction();
            db.execSQL("DELETE FROM `record`");
            db.execSQL("DELETE FROM `recordLayer`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public RecordDAO getRecordDao() {
        // The volatile field lets later calls skip the lock, and the inner check stops two threads
        // from each building a DAO.
        if (_recordDao == null) {
            synchronized (this) {
                if (_recordDao == null) {
                    _recordDao = new RecordDAO_Impl(this);
                }
            }
        }
        return _recordDao;
    }

    @Override
    public RecordLayerDao getRecordLayerDao() {
        if (_recordLayerDao == null) {
            synchronized (this) {
                if (_recordLayerDao == null) {
                    _recordLayerDao = new RecordLayerDao_Impl(this);
                }
            }
        }
        return _recordLayerDao;
    }
}
