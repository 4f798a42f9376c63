/*
 * A Room-style DAO that serves either the search-history table or the favorPoint table, depending
 * on the mode passed to its constructor. The constructor picks the matching insertion adapter and
 * two shared delete statements. The delete and insert methods of both interfaces reuse those same
 * fields, so callers must use an instance only through the interface of the table it was built
 * for. Writes run inside a transaction that is ended in finally. Reads bind their parameters into
 * a pooled RoomSQLiteQuery, map each cursor row into an entity, and release both the cursor and
 * the query afterward.
 */
package search2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnodor.offroadearth.business.search.core.db.SearchDB;
import com.telnodor.offroadearth.business.search.core.db.dao.FavorPointDao;
import com.telnodor.offroadearth.business.search.core.db.dao.SearchHistoryDao;

import java.util.ArrayList;
import java.util.List;

import app.data.FolderItemInsertAdapter;
import com.telnodor.offroadearth.business.search.core.db.entity.FavorPoint;
import com.telnodor.offroadearth.business.search.core.db.entity.SearchHistory;

public final class SearchDaoImpl implements SearchHistoryDao, FavorPointDao {
    public final RoomDatabase __db;
    public final FolderItemInsertAdapter __insertionAdapter;
    /**
     * In favor mode this field holds the user-plus-favorId delete, and in history mode the
     * delete-all-by-user; the second field holds the other delete statement of the same table.
     */
    public final SharedSQLiteStatement __preparedStmtOfFirstDelete;
    public final SharedSQLiteStatement __preparedStmtOfSecondDelete;

    // mode 1 serves search history, any other mode serves favor points
    public SearchDaoImpl(SearchDB searchDB, int i) {
        // Non-1 modes build the favorPoint parts with adapter type 5, and mode 1 builds the
        // history parts with adapter type 6. Statement type 0 is the single-point delete for favor
        // points but the delete-all for history, so the first and second fields hold different
        // kinds of delete in each mode.
        if (i != 1) {
            this.__db = searchDB;
            this.__insertionAdapter = new FolderItemInsertAdapter(this, searchDB, 5);
            this.__preparedStmtOfFirstDelete = new FavorPointDeleteStatement(searchDB, 0);
            this.__preparedStmtOfSecondDelete = new FavorPointDeleteStatement(searchDB, 1);
            return;
        }
        this.__db = searchDB;
        this.__insertionAdapter = new FolderItemInsertAdapter(this, searchDB, 6);
        this.__preparedStmtOfFirstDelete = new SearchHistoryDeleteStatement(searchDB, 0);
        this.__preparedStmtOfSecondDelete = new SearchHistoryDeleteStatement(searchDB, 1);
    }

    @Override
    public final int deleteFavorPointByDataIdAndUser(String str, String str2) {
        // Room's assertion that the caller is not inside a suspending transaction runs before the
        // shared statement is taken.
        this.__db.assertNotSuspendingTransaction();
        // acquire() hands out the shared compiled statement, and the release() in finally returns
        // it for reuse even when execution throws. Parameters are 1-based: 1 is the user name and
        // 2 the favorId. A null argument binds SQL NULL, which never matches with =, so nothing is
        // deleted.
        SupportSQLiteStatement acquire = this.__preparedStmtOfFirstDelete.acquire();
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        // setTransactionSuccessful is reached only if execution returns, so an exception rolls the
        // delete back in endTransaction. The returned value is the count of deleted rows.
        this.__db.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfFirstDelete.release(acquire);
        }
    }

    @Override
    public final int deleteFavorPointByUser(String str) {
        this.__db.assertNotSuspendingTransaction();
        // Uses the second statement, which in favor mode deletes every point belonging to the
        // user.
        SupportSQLiteStatement acquire = this.__preparedStmtOfSecondDelete.acquire();
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfSecondDelete.release(acquire);
        }
    }

    @Override
    public final int deleteFavorPointListByDataIdAndUser(String str, List list) {
        this.__db.assertNotSuspendingTransaction();
        // The IN list needs one placeholder per id, so this SQL is built and compiled on each call
        // instead of being shared. For two ids it reads DELETE FROM favorPoint WHERE (userName =
        // ?) and (favorId IN (?,?)), with the user at index 1 and the ids at indexes 2 and 3.
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("DELETE FROM favorPoint WHERE (userName = ");
        newStringBuilder.append("?");
        newStringBuilder.append(") and (favorId IN (");
        StringUtil.appendPlaceholders(newStringBuilder, list.size());
        newStringBuilder.append("))");
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(newStringBuilder.toString());
        if (str == null) {
            compileStatement.bindNull(1);
        } else {
            compileStatement.bindString(1, str);
        }
        int i = 2;
        // The raw list is cast to strings. Binding starts at 2 because index 1 holds the user
        // name.
        for (String str2 : (List<String>) list) {
            if (str2 == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, str2);
            }
            i++;
        }
        // The compiled statement here is not pooled, so only the transaction is ended in finally.
        this.__db.beginTransaction();
        try {
            int executeUpdateDelete = compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final int deleteSearchHistoryByUser(String str) {
        this.__db.assertNotSuspendingTransaction();
        // In history mode the first statement deletes all of the user's history, so only index 1
        // is bound.
        SupportSQLiteStatement acquire = this.__preparedStmtOfFirstDelete.acquire();
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfFirstDelete.release(acquire);
        }
    }

    @Override
    public final int deleteSearchHistoryByUserAndSearchName(String str, String str2) {
        this.__db.assertNotSuspendingTransaction();
        // The second history statement takes the user name at index 1 and the searchName to remove
        // at index 2.
        SupportSQLiteStatement acquire = this.__preparedStmtOfSecondDelete.acquire();
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        this.__db.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfSecondDelete.release(acquire);
        }
    }

    @Override
    public final List getFavorPointListByUser(String str, int i) {
        String str2;
        // Lists one user's favor points that have the given uploaded value, leaves out rows whose
        // cancelled column is not 0, and returns them with the newest createTime first.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM favorPoint where (userName = ?) and (uploaded = ?) and (cancelled = 0) ORDER BY createTime DESC", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The int filter is bound with bindLong, since the statement has no int binder.
        acquire.bindLong(2, (long) i);
        this.__db.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor into memory first, and null passes no
        // cancellation signal.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Column positions are looked up once by name before the loop; a missing column throws
            // instead of reading the wrong one.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "favorId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "locationName");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "desc");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "userName");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "lat");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "lon");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "createTime");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "uploaded");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "cancelled");
            // The list is presized to the row count. Only the text columns are checked with isNull
            // and turned into null; the numeric columns are read directly.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                FavorPoint favorPoint = new FavorPoint();
                favorPoint.id = query.getInt(columnIndexOrThrow);
                if (query.isNull(columnIndexOrThrow2)) {
                    str2 = null;
                } else {
                    str2 = query.getString(columnIndexOrThrow2);
                }
                favorPoint.favorId = str2;
                favorPoint.locationName = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                favorPoint.desc = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                favorPoint.userName = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                favorPoint.lat = query.getDouble(columnIndexOrThrow6);
                favorPoint.lon = query.getDouble(columnIndexOrThrow7);
                favorPoint.createTime = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                favorPoint.uploaded = query.getInt(columnIndexOrThrow9);
                favorPoint.cancelled = query.getInt(columnIndexOrThrow10);
                arrayList.add(favorPoint);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the pooled query released even if mapping throws, so
            // neither is leaked.
            query.close();
            acquire.release();
        }
    }

    @Override
    public final List getSearchHistoryListByUser(String str) {
        // Returns the newest history first by descending id, with no filter other than the user
        // name. A null name binds NULL and so returns an empty list.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM searchHistory where userName = ? ORDER BY id DESC", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "searchName");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "userName");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                SearchHistory searchHistory = new SearchHistory();
                searchHistory.id = query.getInt(columnIndexOrThrow);
                searchHistory.searchName = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                searchHistory.userName = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                arrayList.add(searchHistory);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final long insertFavorPoint(FavorPoint favorPoint) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the row id produced by the adapter. The adapter was built with type 5 only
            // in non-1 modes, so this method belongs to favor-mode instances.
            long insertAndReturnId = this.__insertionAdapter.insertAndReturnId(favorPoint);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final long insertSearchHistory(SearchHistory searchHistory) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Uses the same transaction pattern through the adapter that mode 1 built with type 6.
            long insertAndReturnId = this.__insertionAdapter.insertAndReturnId(searchHistory);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }
}
