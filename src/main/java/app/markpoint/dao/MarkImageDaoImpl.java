/*
 * Implements the mark image data-access interface over the markImage table of a Room database: one
 * insert, deletes and updates keyed by user, a list delete, and two reads. Most writes borrow a
 * reusable compiled statement from a MarkImageQueryStatement whose kind number was fixed in the
 * constructor. They bind parameters in the order the SQL text expects, run the statement inside a
 * transaction, and hand it back in a finally block. The list delete instead compiles fresh SQL on
 * each call, because its placeholder count depends on the list size. The reads bind a pooled
 * RoomSQLiteQuery, map each cursor row to a MarkImageEntity, and keep only rows whose deleted
 * column is 0.
 */
package app.markpoint.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.FolderItemInsertAdapter;

import com.telnodor.offroadearth.business.markpoint.core.db.entity.MarkImageEntity;

import com.telnodor.offroadearth.business.markpoint.core.db.MarkPointDB;
import com.telnodor.offroadearth.business.markpoint.core.db.dao.MarkImageDao;

import java.util.ArrayList;
import java.util.List;

public final class MarkImageDaoImpl implements MarkImageDao {
    /**
     * Database handle shared by every method; all transactions, compiled statements and cursors go
     * through it.
     */
    public final RoomDatabase __db;
    public final FolderItemInsertAdapter __insertionAdapterOfMarkImage;
    /**
     * Each prepared-statement field runs the SQL that MarkImageQueryStatement.createQuery returns
     * for the kind given in the constructor, so read that switch to see what a field actually
     * executes.
     */
    public final MarkImageQueryStatement __preparedStmtOfDeleteByDataIdAndUser;
    public final MarkImageQueryStatement __preparedStmtOfDeleteByMarkIdAndUser;
    public final MarkImageQueryStatement __preparedStmtOfDeleteByUser;
    public final MarkImageQueryStatement __preparedStmtOfUpdateDeletedAndUser;
    public final MarkImageQueryStatement __preparedStmtOfUpdateFileByDataIdAndUser;
    public final MarkImageQueryStatement __preparedStmtOfUpdateFileByFilePathAndUser;


    public MarkImageDaoImpl(MarkPointDB markPointDB) {
        this.__db = markPointDB;
        this.__insertionAdapterOfMarkImage = new FolderItemInsertAdapter(this, markPointDB, 1);
        // Kind mapping: 0 deletes by fileId, 1 deletes by markId, 2 rewrites file columns by
        // fileId, 3 sets markId by filePath, 4 sets markId by deleted flag, and 5 reaches the
        // default that deletes all of a user's rows.
        this.__preparedStmtOfDeleteByDataIdAndUser = new MarkImageQueryStatement(markPointDB, 0);
        this.__preparedStmtOfDeleteByMarkIdAndUser = new MarkImageQueryStatement(markPointDB, 1);
        this.__preparedStmtOfUpdateFileByDataIdAndUser = new MarkImageQueryStatement(markPointDB, 2);
        this.__preparedStmtOfUpdateFileByFilePathAndUser = new MarkImageQueryStatement(markPointDB, 3);
        this.__preparedStmtOfUpdateDeletedAndUser = new MarkImageQueryStatement(markPointDB, 4);
        this.__preparedStmtOfDeleteByUser = new MarkImageQueryStatement(markPointDB, 5);
    }

    /**
     * The insert runs in its own transaction, so if insertAndReturnId throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the insert back; otherwise the
     * value insertAndReturnId gives is returned.
     */
    @Override
    public long insertMarkImage(MarkImageEntity markImage) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long insertAndReturnId = this.__insertionAdapterOfMarkImage.insertAndReturnId(markImage);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes rows whose userName equals str and whose fileId equals str2, and returns how many
     * rows were removed; str binds to index 1 because userName comes first in the SQL.
     */
    @Override
    public int deleteMarkFileByDataIdAndUser(String str, String str2) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByDataIdAndUser.acquire();
        // Android's bindString rejects null, so a null argument is bound as SQL NULL; because NULL
        // never satisfies =, a null key matches no row and the method returns 0.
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
        // Parameters are bound before the transaction starts; if executeUpdateDelete throws, the
        // transaction is ended without being marked successful, so nothing is deleted.
        this.__db.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            // Releasing after endTransaction lets the next acquire reuse the cached statement; if
            // it were skipped, that statement would stay marked in use and every later call would
            // compile a new one.
            this.__preparedStmtOfDeleteByDataIdAndUser.release(acquire);
        }
    }

    /**
     * Same flow as the fileId delete but through kind 1, matching markId; for example ("u1", "m7")
     * removes every u1 row with markId m7, whatever its deleted flag.
     */
    @Override
    public int deleteMarkFileByMarkIdAndUser(String str, String str2) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByMarkIdAndUser.acquire();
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
            this.__preparedStmtOfDeleteByMarkIdAndUser.release(acquire);
        }
    }

    /**
     * Runs kind 2, which sets originName, filePath, fileKey and uploaded on rows matching userName
     * and fileId. The SET values come first in the SQL, so binding order is str3, str4, str5, i,
     * then the keys str and str2, not the parameter order.
     */
    @Override
    public int updateMarkFileByDataIdAndUser(String str, String str2, String str3, String str4, String str5, int i) {
        SupportSQLiteStatement acquire;
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotSuspendingTransaction();
        MarkImageQueryStatement markImageQueryStatement = this.__preparedStmtOfUpdateFileByDataIdAndUser;
        acquire = markImageQueryStatement.acquire();
        if (str3 == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str3);
        }

        if (str4 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str4);
        }

        if (str5 == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, str5);
        }

        // uploaded is the only non-string value and is bound as a long, so it is never NULL.
        acquire.bindLong(4, i);

        if (str == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindString(5, str);
        }

        if (str2 == null) {
            acquire.bindNull(6);
        } else {
            acquire.bindString(6, str2);
        }

        roomDatabase.beginTransaction();

        try {
            // The parameter i is overwritten with the affected-row count, so the method returns a
            // row count, not the uploaded value passed in; if execution throws, the exception
            // propagates after cleanup.
            i = acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();

            markImageQueryStatement.release(acquire);
        }

        return i;
    }

    /**
     * Kind 3 sets markId to str3 on rows whose userName is str and filePath is str2; str3 binds
     * first because the SET clause precedes the WHERE clause.
     */
    @Override
    public int updateMarkFileByFilePathAndUser(String str, String str2, String str3) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateFileByFilePathAndUser.acquire();
        if (str3 == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str3);
        }
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        if (str2 == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, str2);
        }
        this.__db.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateFileByFilePathAndUser.release(acquire);
        }
    }

    /**
     * Kind 4 sets markId to str2 on every row of user str whose deleted column equals i; for
     * example ("u1", "m9", 0) moves all undeleted u1 rows to mark m9 and returns how many changed.
     */
    @Override
    public int updateMarkFileByDeletedAndUser(String str, String str2, int i) {
        SupportSQLiteStatement acquire;
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotSuspendingTransaction();
        MarkImageQueryStatement markImageQueryStatement = this.__preparedStmtOfUpdateDeletedAndUser;
        acquire = markImageQueryStatement.acquire();
        if (str2 == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str2);
        }

        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }

        acquire.bindLong(3, i);

        roomDatabase.beginTransaction();

        try {
            // As in the fileId update, i now holds the changed-row count rather than the deleted
            // value that was matched.
            i = acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();

            markImageQueryStatement.release(acquire);
        }

        return i;
    }

    /**
     * For list ["a", "b"] the built text is DELETE FROM markImage WHERE (userName = ?) and (markId
     * IN (?,?)), with str bound at 1, "a" at 2 and "b" at 3.
     */
    @Override
    public int deleteMarkImageListByDataIdAndUser(String str, List<String> list) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        // Rows are deleted from markImage, keyed by markId.
        newStringBuilder.append("DELETE FROM markImage WHERE (userName = ");
        newStringBuilder.append("?");
        newStringBuilder.append(") and (markId IN (");
        // A null list throws NullPointerException here before any SQL runs; an empty list appends
        // no placeholders, giving IN (), which SQLite accepts as matching nothing, so 0 rows are
        // deleted.
        StringUtil.appendPlaceholders(newStringBuilder, list.size());
        newStringBuilder.append("))");
        // The text varies with the list size, so it is compiled directly on the database instead
        // of being borrowed from a shared statement.
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(newStringBuilder.toString());
        if (str == null) {
            compileStatement.bindNull(1);
        } else {
            compileStatement.bindString(1, str);
        }
        // List values start at index 2 because index 1 holds userName; i advances once per
        // element, null or not, so each index stays aligned with its placeholder.
        int i = 2;
        for (String str2 : list) {
            if (str2 == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, str2);
            }
            i++;
        }
        this.__db.beginTransaction();
        try {
            int executeUpdateDelete = compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The kind 5 statement removes every markImage row of the user, whatever its markId or deleted
     * flag; a null user matches nothing.
     */
    @Override
    public int deleteMarkFileByUser(String str) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByUser.acquire();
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
            this.__preparedStmtOfDeleteByUser.release(acquire);
        }
    }

    /**
     * Returns the user's rows for one mark whose deleted column is 0; the result is an empty list,
     * not null, when nothing matches.
     */
    @Override
    public List<MarkImageEntity> getMarkImageByMarkIdAndUser(String str, String str2) {
        String str3;
        // Takes a pooled query object sized for 2 arguments; it must be released in the finally
        // block so the pool can hand it out again.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM markImage where (userName = ?) and (markId = ?) and (deleted = 0)", 2);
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
        this.__db.assertNotSuspendingTransaction();
        // The query runs without copying the cursor and without a cancellation signal, so the
        // cursor must be closed here.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Column positions are looked up by name once before the loop, so mapping does not
            // depend on column order; a missing column makes getColumnIndexOrThrow throw
            // IllegalArgumentException.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "fileId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "fileName");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "userName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "localFilePath");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "originName");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "filePath");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "fileKey");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "uploaded");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "markId");
            // The list is presized to the cursor's row count, which is the number of entities that
            // will be added.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                MarkImageEntity markImage = new MarkImageEntity();
                // id, uploaded and deleted are read with getInt without a null check, while each
                // string column stays null when its cell is NULL.
                markImage.id = query.getInt(columnIndexOrThrow);
                markImage.fileId = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                markImage.fileName = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                markImage.userName = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                markImage.localFilePath = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                markImage.originName = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                markImage.filePath = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                markImage.fileKey = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                markImage.uploaded = query.getInt(columnIndexOrThrow9);
                markImage.deleted = query.getInt(columnIndexOrThrow10);
                if (query.isNull(columnIndexOrThrow11)) {
                    str3 = null;
                } else {
                    str3 = query.getString(columnIndexOrThrow11);
                }
                markImage.markId = str3;
                arrayList.add(markImage);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released even when mapping throws, so neither
            // leaks on error.
            query.close();
            acquire.release();
        }
    }

    /**
     * Same mapping as the markId read, filtering on fileId instead; a column added to
     * MarkImageEntity has to be mapped in both loops.
     */
    @Override
    public List<MarkImageEntity> getMarkImageByFileIdAndUser(String str, String str2) {
        String str3;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM markImage where (userName = ?) and (fileId = ?) and (deleted = 0)", 2);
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
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "fileId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "fileName");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "userName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "localFilePath");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "originName");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "filePath");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "fileKey");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "uploaded");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "markId");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                MarkImageEntity markImage = new MarkImageEntity();
                markImage.id = query.getInt(columnIndexOrThrow);
                markImage.fileId = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                markImage.fileName = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                markImage.userName = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                markImage.localFilePath = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                markImage.originName = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                markImage.filePath = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                markImage.fileKey = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                markImage.uploaded = query.getInt(columnIndexOrThrow9);
                markImage.deleted = query.getInt(columnIndexOrThrow10);
                if (query.isNull(columnIndexOrThrow11)) {
                    str3 = null;
                } else {
                    str3 = query.getString(columnIndexOrThrow11);
                }
                markImage.markId = str3;
                arrayList.add(markImage);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
