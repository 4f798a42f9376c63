/*
 * Room data access for two tables, route and offlineMap, served by one class whose constructor
 * decides which table's insert adapter and shared statements it holds. Updates and deletes all run
 * the same steps: a Room thread check, then a shared statement is acquired or one is compiled,
 * arguments are bound by 1-based position, the statement runs inside a transaction, and the
 * transaction is ended in a finally block. Inserts pass the entity to the insert adapter inside a
 * transaction. Reads bind a pooled RoomSQLiteQuery, copy each cursor row into a new entity object,
 * and close the cursor before releasing the query. The statement-backed methods share three
 * statement slots, so the SQL each one runs depends on the mode chosen at construction.
 */
package app.db2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.FolderItemInsertAdapter;
import app.offline.db.OfflineMapEntity;
import app.offline.db.OfflineMapStatement;
import com.telnodor.offroadearth.business.navi.core.db.entity.RouteEntity;

import com.telnodor.offroadearth.business.navi.core.db.dao.RouteDao;
import com.telnodor.offroadearth.business.offline.core.db.OfflineMapDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both DAO interfaces at once. The constructor's mode argument picks the statements, so
 * methods from the other interface run whatever statements that mode put into the shared slots.
 */
public final class RouteOfflineMapDaoImpl implements RouteDao, OfflineMapDao {

    /**
     * Room database that every method uses for its transactions, compiled statements and queries.
     */
    public final RoomDatabase database;
    /**
     * Slot 1. In route mode it holds the route delete by user and dataId; in offline-map mode it
     * holds OfflineMapStatement type 1, which updateOfflineMapStatusAndSizeByUserAndTaskId binds
     * with four arguments.
     */
    public final SharedSQLiteStatement deleteRouteByUserAndDataIdStatement;
    /**
     * Slot 2. In route mode it holds the delete of every route of a user; in offline-map mode it
     * holds OfflineMapStatement type 2, which updateOfflineMapStatusByUserAndTaskId uses.
     */
    public final SharedSQLiteStatement deleteRouteByUserStatement;
    /**
     * Insert adapter built with kind 3 in route mode and kind 4 in offline-map mode. Both insert
     * methods pass their entity to this adapter, whatever the mode.
     */
    public final FolderItemInsertAdapter insertionAdapter;
    /**
     * Slot 0. In route mode it holds the route name/desc UPDATE; in offline-map mode it holds
     * OfflineMapStatement type 0, which deleteOfflineMapByUser runs.
     */
    public final SharedSQLiteStatement routeUpdateStatement;

    public RouteOfflineMapDaoImpl(RoomDatabase roomDatabase, int i) {
        // Any value other than 1, including 0 and negative values, selects route mode. The early
        // return keeps each final field assigned exactly once.
        if (i != 1) {
            this.database = roomDatabase;
            // The adapter receives this before the statement fields below are set.
            FolderItemInsertAdapter routeAdapter = new FolderItemInsertAdapter(this, roomDatabase, 3);
            this.insertionAdapter = routeAdapter;
            // RouteSqlStatement types 0, 1 and 2 give the UPDATE, the single-route delete and the
            // delete of all a user's routes, in that order.
            this.routeUpdateStatement = new RouteSqlStatement(roomDatabase, 0);
            this.deleteRouteByUserAndDataIdStatement = new RouteSqlStatement(roomDatabase, 1);
            this.deleteRouteByUserStatement = new RouteSqlStatement(roomDatabase, 2);
            return;
        }
        this.database = roomDatabase;
        // Offline-map mode pairs adapter kind 4 with OfflineMapStatement types 0 to 2 in the same
        // slots.
        FolderItemInsertAdapter offlineMapAdapter = new FolderItemInsertAdapter(this, roomDatabase, 4);
        this.insertionAdapter = offlineMapAdapter;
        this.routeUpdateStatement = new OfflineMapStatement(roomDatabase, 0);
        this.deleteRouteByUserAndDataIdStatement = new OfflineMapStatement(roomDatabase, 1);
        this.deleteRouteByUserStatement = new OfflineMapStatement(roomDatabase, 2);
    }

    /**
     * Runs the slot 0 statement with taskId at index 1 and userName at index 2, and returns the
     * number of affected rows. Null arguments are bound as SQL NULL instead of being rejected.
     */
    @Override
    public final int deleteOfflineMapByUser(String userName, String taskId) {
        RoomDatabase roomDatabase = this.database;
        // Room check that throws if this blocking call is made inside a coroutine-based
        // transaction.
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = this.routeUpdateStatement;
        // acquire returns the shared compiled statement, or a new one if another caller is using
        // it. It has to be handed back with release, which the finally block does.
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        // Binding indices are 1-based and follow the placeholder order of the statement's SQL,
        // which is why taskId goes first here.
        if (taskId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, taskId);
        }
        if (userName == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, userName);
        }
        // A failure before setTransactionSuccessful is rolled back when endTransaction runs.
        roomDatabase.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached, and the
            // statement is released even when executeUpdateDelete throws.
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
    }

    /**
     * In route mode this deletes every route of the user through slot 2 and returns how many rows
     * were removed. A null userName compares the column with NULL, which matches no row in SQL.
     */
    @Override
    public final int deleteRouteByUser(String userName) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = this.deleteRouteByUserStatement;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        if (userName == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, userName);
        }
        roomDatabase.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
    }

    /**
     * Binds userName and then dataId, the order of RouteSqlStatement type 1's WHERE clause.
     * Returns the number of deleted rows, which is 0 when nothing matched.
     */
    @Override
    public final int deleteRouteByUserAndDataId(String userName, String dataId) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = this.deleteRouteByUserAndDataIdStatement;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        if (userName == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, userName);
        }
        if (dataId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, dataId);
        }
        roomDatabase.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
    }

    /**
     * The SQL is built on every call because the length of the IN list varies, so a new statement
     * is compiled instead of using a shared slot. Example: dataIds ["a","b"] gives DELETE FROM
     * route WHERE (userName = ?) and (dataId IN (?,?)), with userName bound at 1, "a" at 2 and "b"
     * at 3.
     */
    @Override
    public final int deleteRouteListByDataIdAndUser(String userName, List dataIds) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("DELETE FROM route WHERE (userName = ");
        newStringBuilder.append("?");
        newStringBuilder.append(") and (dataId IN (");
        // A null list throws NullPointerException here, before any SQL is built or run.
        int size = dataIds.size();
        // Writes one comma-separated question mark per list element; each one is bound in the loop
        // below.
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append("))");
        SupportSQLiteStatement compileStatement = roomDatabase.compileStatement(newStringBuilder.toString());
        if (userName == null) {
            compileStatement.bindNull(1);
        } else {
            compileStatement.bindString(1, userName);
        }
        // List elements start at index 2 because index 1 holds userName.
        int i = 2;
        for (Object next : dataIds) {
            if (next == null) {
                compileStatement.bindNull(i);
            } else {
                // Each non-null element is cast to String, so an element of another type throws
                // ClassCastException before the delete runs.
                compileStatement.bindString(i, (String) next);
            }
            i++;
        }
        roomDatabase.beginTransaction();
        try {
            int executeUpdateDelete = compileStatement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Returns every offlineMap row of the user, newest createTime first, as new OfflineMapEntity
     * objects. A user with no rows gets an empty list, not null.
     */
    @Override
    public final List getOfflineMapListByUser(String userName) {
        // The 1 is the argument count; it sizes the pooled query's bindings and must equal the
        // number of placeholders.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM offlineMap where (userName = ?) ORDER BY createTime DESC", 1);
        if (userName == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, userName);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // false skips copying the cursor into memory and null passes no cancellation signal, so
        // the cursor reads from the database until it is closed below.
        Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            // Column indices are looked up by name once, before the loop. A missing column throws
            // IllegalArgumentException instead of filling the wrong field.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "taskId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "offlineMapName");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "desc");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "spaceSize");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "userName");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "createTime");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "downloadUrl");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "startLevel");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "endLevel");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "centerLat");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "centerLon");
            // getCount sizes the list to the number of rows up front.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                OfflineMapEntity entity = new OfflineMapEntity();
                entity.id = query.getInt(columnIndexOrThrow);
                // Text columns are checked with isNull so SQL NULL becomes Java null. The numeric
                // columns (id, spaceSize, status, levels, coordinates) are read without that
                // check.
                entity.taskId = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                entity.offlineMapName = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                entity.description = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                entity.spaceSize = query.getDouble(columnIndexOrThrow5);
                entity.userName = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                entity.createTime = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                entity.status = query.getInt(columnIndexOrThrow8);
                entity.downloadUrl = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                entity.startLevel = query.getInt(columnIndexOrThrow10);
                entity.endLevel = query.getInt(columnIndexOrThrow11);
                entity.centerLat = query.getDouble(columnIndexOrThrow12);
                entity.centerLon = query.getDouble(columnIndexOrThrow13);
                arrayList.add(entity);
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query goes back to Room's pool, both on success and
            // on failure.
            query.close();
            acquire.release();
        }
    }

    /**
     * Lists the user's routes whose deleted flag is 0, newest createTime first. Because of that
     * filter, the deleted field copied into each entity is always 0.
     */
    @Override
    public final List getRouteListByUser(String userName) {
        // Room releases this pooled query in the finally block below, after the cursor is closed.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM route where (userName = ?) and (deleted = 0) order by createTime desc", 1);
        if (userName == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, userName);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "dataId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "userName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "desc");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "createTime");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "pointList");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "startPoint");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "endPoint");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "keyPoint");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "distance");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                RouteEntity route = new RouteEntity();
                route.id = query.getInt(columnIndexOrThrow);
                route.dataId = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                route.name = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                route.userName = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                route.type = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                route.description = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                route.createTime = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                route.pointList = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                route.startPoint = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                route.endPoint = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                route.keyPoint = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                // distance and deleted are numeric, so they are read without the null check used
                // for the text columns.
                route.distance = query.getDouble(columnIndexOrThrow12);
                route.deleted = query.getInt(columnIndexOrThrow13);
                arrayList.add(route);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Passes the entity to the shared insert adapter inside a transaction and returns the row id
     * that insertAndReturnId reports. If the insert throws, nothing is committed.
     */
    @Override
    public final long insertOfflineMap(OfflineMapEntity entity) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(entity);
            roomDatabase.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Same steps as insertOfflineMap but with a RouteEntity. Both methods use the single
     * insertionAdapter, whose kind the constructor's mode fixed.
     */
    @Override
    public final long insertRoute(RouteEntity route) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(route);
            roomDatabase.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Same row mapping as getOfflineMapListByUser, with an added status filter. userName is bound
     * at index 1 and status at index 2.
     */
    @Override
    public final List queryOfflineMapByUserAndStatus(String userName, int status) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM offlineMap where (userName = ?) and (status = ?) ORDER BY createTime DESC", 2);
        if (userName == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, userName);
        }
        // The int widens to long without loss, because bindLong is the integer binding the
        // statement offers.
        acquire.bindLong(2, (long) status);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "taskId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "offlineMapName");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "desc");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "spaceSize");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "userName");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "createTime");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "downloadUrl");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "startLevel");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "endLevel");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "centerLat");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "centerLon");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                OfflineMapEntity entity = new OfflineMapEntity();
                entity.id = query.getInt(columnIndexOrThrow);
                entity.taskId = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                entity.offlineMapName = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                entity.description = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                entity.spaceSize = query.getDouble(columnIndexOrThrow5);
                entity.userName = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                entity.createTime = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                entity.status = query.getInt(columnIndexOrThrow8);
                entity.downloadUrl = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                entity.startLevel = query.getInt(columnIndexOrThrow10);
                entity.endLevel = query.getInt(columnIndexOrThrow11);
                entity.centerLat = query.getDouble(columnIndexOrThrow12);
                entity.centerLon = query.getDouble(columnIndexOrThrow13);
                arrayList.add(entity);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Runs the slot 1 statement and returns the number of changed rows.
     */
    @Override
    public final int updateOfflineMapStatusAndSizeByUserAndTaskId(String userName, String taskId, int status, long size) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = this.deleteRouteByUserAndDataIdStatement;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        // Values are bound as status, size, userName, taskId at indices 1 to 4. Changing this
        // order means changing OfflineMapStatement type 1's placeholders to match.
        acquire.bindLong(1, (long) status);
        acquire.bindLong(2, size);
        if (userName == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, userName);
        }
        if (taskId == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, taskId);
        }
        roomDatabase.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
    }

    /**
     * Runs the slot 2 statement with status at 1, userName at 2 and taskId at 3, and returns the
     * number of rows updated.
     */
    @Override
    public final int updateOfflineMapStatusByUserAndTaskId(String userName, String taskId, int status) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = this.deleteRouteByUserStatement;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        acquire.bindLong(1, (long) status);
        if (userName == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, userName);
        }
        if (taskId == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, taskId);
        }
        roomDatabase.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
    }

    /**
     * Sets a route's name and description through RouteSqlStatement type 0. name and desc fill SET
     * placeholders 1 and 2; userName and dataId fill WHERE placeholders 3 and 4. Passing null for
     * name or desc writes NULL into that column.
     */
    @Override
    public final int updateRouteByRouteId(String userName, String dataId, String name, String desc) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = this.routeUpdateStatement;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        if (name == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, name);
        }
        if (desc == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, desc);
        }
        if (userName == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, userName);
        }
        if (dataId == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, dataId);
        }
        roomDatabase.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
    }
}
