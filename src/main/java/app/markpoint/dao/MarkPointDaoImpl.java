/*
 * Reads and writes rows of the SQLite table mark through Room, turning each row into a
 * MarkPointEntity filled from fourteen named columns. Every method runs Room's
 * suspending-transaction check before any SQL runs. Writes then run in their own transaction,
 * which is marked successful only after the statement executes and is ended in finally, so a throw
 * rolls it back. The insert adapter and four MarkStatement holders are built once per DAO and
 * shared by all calls, while the list delete and the upload-filtered delete compile their SQL on
 * each call. The four reads share one row-mapping loop and differ only in their filters and
 * ordering.
 */
package app.markpoint.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnodor.offroadearth.business.markpoint.core.db.MarkPointDB;
import com.telnodor.offroadearth.business.markpoint.core.db.dao.MarkPointDao;

import java.util.ArrayList;
import java.util.List;

import app.data.FolderItemInsertAdapter;
import com.telnodor.offroadearth.business.markpoint.core.db.entity.MarkPointEntity;

public final class MarkPointDaoImpl implements MarkPointDao {
    /**
     * The database shared by every method: writes use its begin, mark-successful and end calls
     * around execution, and reads go through DBUtil.query on it.
     */
    public final RoomDatabase database;
    /**
     * Insert helper built with this DAO and the same database; insertMarkPoint calls its
     * insertAndReturnId only inside a transaction opened on that database.
     */
    public final FolderItemInsertAdapter insertionAdapter;
    /**
     * Four statement holders that differ only by the integer given at construction; each write
     * method takes a statement with acquire, binds its arguments by position, and hands it back
     * with release in finally after the transaction ends.
     */
    public final MarkStatement deleteByDataIdAndUserStatement;
    public final MarkStatement cancelFavorStatement;
    public final MarkStatement updateByMarkIdStatement;
    public final MarkStatement deleteByUserStatement;

    /**
     * The same markPointDB is stored and handed to every helper, so all statements and queries run
     * against one database.
     */
    public MarkPointDaoImpl(MarkPointDB markPointDB) {
        this.database = markPointDB;
        this.insertionAdapter = new FolderItemInsertAdapter(this, markPointDB, 2);
        this.deleteByDataIdAndUserStatement = new MarkStatement(markPointDB, 0);
        this.cancelFavorStatement = new MarkStatement(markPointDB, 1);
        this.updateByMarkIdStatement = new MarkStatement(markPointDB, 2);
        this.deleteByUserStatement = new MarkStatement(markPointDB, 3);
    }

    @Override
    public final long insertMarkPoint(MarkPointEntity markPointEntity) {
        // Room's guard against blocking calls made while a coroutine-based transaction is
        // suspended; it runs before beginTransaction, so a misuse fails before any transaction is
        // opened.
        this.database.assertNotSuspendingTransaction();
        // If the caller already holds a transaction on this thread, this one nests inside it and
        // the insert is committed only when the outer transaction also ends successfully.
        this.database.beginTransaction();
        try {
            // The id is captured before setTransactionSuccessful, so if the insert throws, the
            // success mark is skipped and the value is never returned.
            long insertedId = this.insertionAdapter.insertAndReturnId(markPointEntity);
            this.database.setTransactionSuccessful();
            return insertedId;
        } finally {
            // Runs on every path; when the success mark was not set, as after a throw, the insert
            // is rolled back.
            this.database.endTransaction();
        }
    }

    /**
     * Executes the pooled statement with userName in slot 1 and markId in slot 2 and returns the
     * number of rows affected, 0 when none matched.
     */
    @Override
    public final int deleteMarkPointByDataIdAndUser(String userName, String markId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteByDataIdAndUserStatement.acquire();
        if (userName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userName);
        }
        if (markId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, markId);
        }
        // All binding is done before the transaction opens, so only the execution itself runs
        // inside it.
        this.database.beginTransaction();
        try {
            int rowCount = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return rowCount;
        } finally {
            this.database.endTransaction();
            // Release comes after endTransaction and sits in finally, so the statement is handed
            // back even when executeUpdateDelete throws.
            this.deleteByDataIdAndUserStatement.release(statement);
        }
    }

    /**
     * Returns every row for one user and mark id whose deleted flag is 0, in no guaranteed order
     * because the SQL has no ORDER BY; the result is an empty list, not null, when nothing
     * matches.
     */
    @Override
    public final List<MarkPointEntity> getMarkPointDataByUserAndMarkId(String userName, String markId) {
        // acquire takes a query object from Room's shared pool with room for 2 arguments; it must
        // be handed back with release, which the finally block does after the cursor is closed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM mark where (userName = ?) and (markId = ?) and (deleted = 0)", 2);
        // In SQL, a comparison with a bound NULL is never true, so a null userName or markId
        // yields an empty list rather than rows whose column is NULL.
        if (userName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userName);
        }
        if (markId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, markId);
        }
        this.database.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor into memory and null passes no cancellation
        // signal, so the cursor reads directly from the database and must be closed.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column indices are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws if any column is missing, so a renamed column makes the read fail instead of
            // leaving fields unset.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int markIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "markId");
            int markNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "markName");
            int userNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
            int categoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int descColumn = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
            int locationNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "locationName");
            int latColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lonColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int createTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int uploadedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uploaded");
            int deletedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int fileIdListColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileIdList");
            int fileKeyListColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileKeyList");
            // Presized with the cursor's row count; the raw ArrayList only ever receives
            // MarkPointEntity objects, so returning it as List<MarkPointEntity> holds.
            ArrayList markPoints = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                MarkPointEntity markPointEntity = new MarkPointEntity();
                // Integer and double columns are read with no null check; Android's cursor returns
                // 0 for a NULL there, so NULL and 0 look the same in id, category, lat, lon,
                // uploaded and deleted.
                markPointEntity.id = cursor.getInt(idColumn);
                // Text columns are tested with isNull first, so a NULL column becomes a null field
                // rather than a string.
                if (cursor.isNull(markIdColumn)) {
                    markPointEntity.markId = null;
                } else {
                    markPointEntity.markId = cursor.getString(markIdColumn);
                }
                if (cursor.isNull(markNameColumn)) {
                    markPointEntity.markName = null;
                } else {
                    markPointEntity.markName = cursor.getString(markNameColumn);
                }
                if (cursor.isNull(userNameColumn)) {
                    markPointEntity.userName = null;
                } else {
                    markPointEntity.userName = cursor.getString(userNameColumn);
                }
                markPointEntity.category = cursor.getInt(categoryColumn);
                if (cursor.isNull(descColumn)) {
                    markPointEntity.desc = null;
                } else {
                    markPointEntity.desc = cursor.getString(descColumn);
                }
                if (cursor.isNull(locationNameColumn)) {
                    markPointEntity.locationName = null;
                } else {
                    markPointEntity.locationName = cursor.getString(locationNameColumn);
                }
                markPointEntity.lat = cursor.getDouble(latColumn);
                markPointEntity.lon = cursor.getDouble(lonColumn);
                if (cursor.isNull(createTimeColumn)) {
                    markPointEntity.createTime = null;
                } else {
                    markPointEntity.createTime = cursor.getString(createTimeColumn);
                }
                markPointEntity.uploaded = cursor.getInt(uploadedColumn);
                markPointEntity.deleted = cursor.getInt(deletedColumn);
                if (cursor.isNull(fileIdListColumn)) {
                    markPointEntity.fileIdList = null;
                } else {
                    markPointEntity.fileIdList = cursor.getString(fileIdListColumn);
                }
                if (cursor.isNull(fileKeyListColumn)) {
                    markPointEntity.fileKeyList = null;
                } else {
                    markPointEntity.fileKeyList = cursor.getString(fileKeyListColumn);
                }
                markPoints.add(markPointEntity);
            }
            return markPoints;
        } finally {
            // The cursor is closed before the query goes back to the pool, and both steps run even
            // when the mapping throws, for example on a missing column.
            cursor.close();
            query.release();
        }
    }

    /**
     * Same row mapping as the lookup above, but filtered by user alone and sorted newest
     * createTime first, again keeping only rows whose deleted flag is 0.
     */
    @Override
    public final List<MarkPointEntity> getMarkPointListByUser(String userName) {
        // createTime is held as a string, so DESC compares text: '10:05' sorts after '09:59', but
        // '9:59' would sort after '10:05', so time order holds only if every value uses one
        // zero-padded, fixed-width format.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM mark where (userName = ?) and (deleted = 0) ORDER BY createTime DESC", 1);
        if (userName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userName);
        }
        // The check runs after binding but before the cursor opens, which is the first point where
        // the database is touched.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // This mapping block is repeated in all four read methods; adding or renaming a column
            // means changing each of them.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int markIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "markId");
            int markNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "markName");
            int userNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
            int categoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int descColumn = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
            int locationNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "locationName");
            int latColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lonColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int createTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int uploadedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uploaded");
            int deletedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int fileIdListColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileIdList");
            int fileKeyListColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileKeyList");
            ArrayList markPoints = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                MarkPointEntity markPointEntity = new MarkPointEntity();
                markPointEntity.id = cursor.getInt(idColumn);
                if (cursor.isNull(markIdColumn)) {
                    markPointEntity.markId = null;
                } else {
                    markPointEntity.markId = cursor.getString(markIdColumn);
                }
                if (cursor.isNull(markNameColumn)) {
                    markPointEntity.markName = null;
                } else {
                    markPointEntity.markName = cursor.getString(markNameColumn);
                }
                if (cursor.isNull(userNameColumn)) {
                    markPointEntity.userName = null;
                } else {
                    markPointEntity.userName = cursor.getString(userNameColumn);
                }
                markPointEntity.category = cursor.getInt(categoryColumn);
                if (cursor.isNull(descColumn)) {
                    markPointEntity.desc = null;
                } else {
                    markPointEntity.desc = cursor.getString(descColumn);
                }
                if (cursor.isNull(locationNameColumn)) {
                    markPointEntity.locationName = null;
                } else {
                    markPointEntity.locationName = cursor.getString(locationNameColumn);
                }
                markPointEntity.lat = cursor.getDouble(latColumn);
                markPointEntity.lon = cursor.getDouble(lonColumn);
                if (cursor.isNull(createTimeColumn)) {
                    markPointEntity.createTime = null;
                } else {
                    markPointEntity.createTime = cursor.getString(createTimeColumn);
                }
                markPointEntity.uploaded = cursor.getInt(uploadedColumn);
                markPointEntity.deleted = cursor.getInt(deletedColumn);
                if (cursor.isNull(fileIdListColumn)) {
                    markPointEntity.fileIdList = null;
                } else {
                    markPointEntity.fileIdList = cursor.getString(fileIdListColumn);
                }
                if (cursor.isNull(fileKeyListColumn)) {
                    markPointEntity.fileKeyList = null;
                } else {
                    markPointEntity.fileKeyList = cursor.getString(fileKeyListColumn);
                }
                markPoints.add(markPointEntity);
            }
            return markPoints;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns a user's rows whose uploaded value equals the argument and whose deleted flag is 0,
     * newest createTime first; the three-argument overload below lets the caller choose deleted
     * and has no ordering.
     */
    @Override
    public final List<MarkPointEntity> getMarkPointListByUserAndUpload(String userName, int uploaded) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM mark where (userName = ?) and (uploaded = ?) and (deleted = 0) ORDER BY createTime DESC", 2);
        if (userName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userName);
        }
        // The int widens to long for binding, so every int value, negative ones included, is
        // compared exactly against the uploaded column.
        query.bindLong(2, uploaded);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int markIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "markId");
            int markNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "markName");
            int userNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
            int categoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int descColumn = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
            int locationNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "locationName");
            int latColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lonColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int createTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int uploadedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uploaded");
            int deletedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int fileIdListColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileIdList");
            int fileKeyListColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileKeyList");
            // When no row matches, the loop body never runs and the presized list comes back
            // empty.
            ArrayList markPoints = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                MarkPointEntity markPointEntity = new MarkPointEntity();
                markPointEntity.id = cursor.getInt(idColumn);
                if (cursor.isNull(markIdColumn)) {
                    markPointEntity.markId = null;
                } else {
                    markPointEntity.markId = cursor.getString(markIdColumn);
                }
                if (cursor.isNull(markNameColumn)) {
                    markPointEntity.markName = null;
                } else {
                    markPointEntity.markName = cursor.getString(markNameColumn);
                }
                if (cursor.isNull(userNameColumn)) {
                    markPointEntity.userName = null;
                } else {
                    markPointEntity.userName = cursor.getString(userNameColumn);
                }
                markPointEntity.category = cursor.getInt(categoryColumn);
                if (cursor.isNull(descColumn)) {
                    markPointEntity.desc = null;
                } else {
                    markPointEntity.desc = cursor.getString(descColumn);
                }
                if (cursor.isNull(locationNameColumn)) {
                    markPointEntity.locationName = null;
                } else {
                    markPointEntity.locationName = cursor.getString(locationNameColumn);
                }
                markPointEntity.lat = cursor.getDouble(latColumn);
                markPointEntity.lon = cursor.getDouble(lonColumn);
                if (cursor.isNull(createTimeColumn)) {
                    markPointEntity.createTime = null;
                } else {
                    markPointEntity.createTime = cursor.getString(createTimeColumn);
                }
                markPointEntity.uploaded = cursor.getInt(uploadedColumn);
                markPointEntity.deleted = cursor.getInt(deletedColumn);
                if (cursor.isNull(fileIdListColumn)) {
                    markPointEntity.fileIdList = null;
                } else {
                    markPointEntity.fileIdList = cursor.getString(fileIdListColumn);
                }
                if (cursor.isNull(fileKeyListColumn)) {
                    markPointEntity.fileKeyList = null;
                } else {
                    markPointEntity.fileKeyList = cursor.getString(fileKeyListColumn);
                }
                markPoints.add(markPointEntity);
            }
            return markPoints;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Bind positions do not follow the parameter order: firstValue, secondValue and flag fill
     * slots 1 to 3, and userName and markId fill slots 4 and 5, so reordering these bind calls
     * changes which placeholder receives which value.
     */
    @Override
    public final int updateMarkPointByMarkId(String userName, String markId, String firstValue, String secondValue, int flag) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateByMarkIdStatement.acquire();
        if (firstValue == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, firstValue);
        }
        if (secondValue == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, secondValue);
        }
        // flag is a primitive, so it needs no null branch and is always bound as a long.
        statement.bindLong(3, flag);
        if (userName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, userName);
        }
        if (markId == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, markId);
        }
        this.database.beginTransaction();
        try {
            // Returns the number of rows changed, so 0 means the statement matched no row.
            int rowCount = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return rowCount;
        } finally {
            this.database.endTransaction();
            this.updateByMarkIdStatement.release(statement);
        }
    }

    /**
     * The DELETE text is built on each call because the length of the IN list depends on markIds;
     * the statement is compiled here rather than taken from a holder, so there is no release step.
     */
    @Override
    public final int deleteMarkPointListByDataIdAndUser(String userName, List<String> markIds) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM mark WHERE (userName = ");
        builder.append("?");
        builder.append(") and (markId IN (");
        // Appends one ? per id, separated by commas: three ids give DELETE FROM mark WHERE
        // (userName = ?) and (markId IN (?,?,?)). An empty list appends nothing, giving IN (), and
        // a null list throws NullPointerException here, before any SQL runs.
        StringUtil.appendPlaceholders(builder, markIds.size());
        builder.append("))");
        SupportSQLiteStatement statement = this.database.compileStatement(builder.toString());
        if (userName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userName);
        }
        // Slot 1 already holds userName, so ids start at 2: for the list a, b, c they bind to
        // slots 2, 3 and 4, in the list's iteration order, matching the placeholders.
        int bindIndex = 2;
        for (String markId : markIds) {
            // A null entry is bound as NULL, which an IN comparison never matches, so that entry
            // removes no row.
            if (markId == null) {
                statement.bindNull(bindIndex);
            } else {
                statement.bindString(bindIndex, markId);
            }
            bindIndex++;
        }
        this.database.beginTransaction();
        try {
            // Rows are removed outright; the deleted flag that the reads filter on is not
            // involved.
            int rowCount = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return rowCount;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The integer state goes in slot 1, ahead of userName in slot 2 and markId in slot 3; as in
     * the update above, the value comes before the key arguments.
     */
    @Override
    public final int updateMarkPointCancelFavorIdAndUser(String userName, String markId, int state) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.cancelFavorStatement.acquire();
        statement.bindLong(1, state);
        if (userName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, userName);
        }
        if (markId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, markId);
        }
        this.database.beginTransaction();
        try {
            // The affected-row count is returned unchanged; 0 means no row matched the bound
            // arguments.
            int rowCount = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return rowCount;
        } finally {
            this.database.endTransaction();
            this.cancelFavorStatement.release(statement);
        }
    }

    /**
     * Binds userName alone into the pooled statement and returns the number of rows it affected.
     */
    @Override
    public final int deleteMarkPointByUser(String userName) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteByUserStatement.acquire();
        if (userName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userName);
        }
        this.database.beginTransaction();
        try {
            int rowCount = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return rowCount;
        } finally {
            this.database.endTransaction();
            this.deleteByUserStatement.release(statement);
        }
    }

    /**
     * Runs a DELETE in its own transaction. deleted is bound by the caller instead of being fixed
     * to 0, so rows with any flag value can match.
     */
    @Override
    public final int deleteMarkPointByUserAndUpload(String userName, int uploaded, int deleted) {
        this.database.assertNotSuspendingTransaction();
        // The SQL is compiled on every call instead of being kept in a MarkStatement holder, which
        // is why the finally block only ends the transaction.
        SupportSQLiteStatement statement = this.database.compileStatement("DELETE FROM mark where (userName = ?) and (uploaded = ?) and (deleted = ?)");
        if (userName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userName);
        }
        // uploaded and deleted are bound as longs in slots 2 and 3: deleted 0 targets rows the
        // filtered reads still return, and any other value targets rows that only the
        // three-argument read returns.
        statement.bindLong(2, uploaded);
        statement.bindLong(3, deleted);
        this.database.beginTransaction();
        try {
            int rowCount = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return rowCount;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Unlike the two-argument overload, deleted is a parameter and the SQL has no ORDER BY, so
     * rows come back in whatever order SQLite scans them; this is the only read that can return
     * rows whose deleted flag is not 0.
     */
    @Override
    public final List<MarkPointEntity> getMarkPointListByUserAndUpload(String userName, int uploaded, int deleted) {
        // Three placeholders, hence a pooled query sized for 3: userName in slot 1, uploaded in
        // slot 2, deleted in slot 3.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM mark where (userName = ?) and (uploaded = ?) and (deleted = ?)", 3);
        if (userName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userName);
        }
        query.bindLong(2, uploaded);
        query.bindLong(3, deleted);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int markIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "markId");
            int markNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "markName");
            int userNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
            int categoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int descColumn = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
            int locationNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "locationName");
            int latColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lonColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int createTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int uploadedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uploaded");
            int deletedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int fileIdListColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileIdList");
            int fileKeyListColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileKeyList");
            // An empty match still produces an empty list, never null; each returned entity
            // carries the deleted value that was asked for.
            ArrayList markPoints = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                MarkPointEntity markPointEntity = new MarkPointEntity();
                markPointEntity.id = cursor.getInt(idColumn);
                if (cursor.isNull(markIdColumn)) {
                    markPointEntity.markId = null;
                } else {
                    markPointEntity.markId = cursor.getString(markIdColumn);
                }
                if (cursor.isNull(markNameColumn)) {
                    markPointEntity.markName = null;
                } else {
                    markPointEntity.markName = cursor.getString(markNameColumn);
                }
                if (cursor.isNull(userNameColumn)) {
                    markPointEntity.userName = null;
                } else {
                    markPointEntity.userName = cursor.getString(userNameColumn);
                }
                markPointEntity.category = cursor.getInt(categoryColumn);
                if (cursor.isNull(descColumn)) {
                    markPointEntity.desc = null;
                } else {
                    markPointEntity.desc = cursor.getString(descColumn);
                }
                if (cursor.isNull(locationNameColumn)) {
                    markPointEntity.locationName = null;
                } else {
                    markPointEntity.locationName = cursor.getString(locationNameColumn);
                }
                markPointEntity.lat = cursor.getDouble(latColumn);
                markPointEntity.lon = cursor.getDouble(lonColumn);
                if (cursor.isNull(createTimeColumn)) {
                    markPointEntity.createTime = null;
                } else {
                    markPointEntity.createTime = cursor.getString(createTimeColumn);
                }
                markPointEntity.uploaded = cursor.getInt(uploadedColumn);
                markPointEntity.deleted = cursor.getInt(deletedColumn);
                if (cursor.isNull(fileIdListColumn)) {
                    markPointEntity.fileIdList = null;
                } else {
                    markPointEntity.fileIdList = cursor.getString(fileIdListColumn);
                }
                if (cursor.isNull(fileKeyListColumn)) {
                    markPointEntity.fileKeyList = null;
                } else {
                    markPointEntity.fileKeyList = cursor.getString(fileKeyListColumn);
                }
                markPoints.add(markPointEntity);
            }
            return markPoints;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
