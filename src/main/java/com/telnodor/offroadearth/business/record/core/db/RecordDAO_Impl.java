/*
 * Implements RecordDAO on top of a RoomDatabase. Every write goes through update, which compiles
 * the SQL, binds the arguments by position through bind and runs the statement in its own
 * transaction. Every read goes through query, which maps each cursor row onto a new RecordEntity.
 * Arguments are passed in the same order as the ? marks in each SQL string, so reordering either
 * side binds values to the wrong column or condition. The database passed to the constructor is
 * used for every call and is not opened or closed here.
 */
package com.telnodor.offroadearth.business.record.core.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnodor.offroadearth.business.record.core.entity.RecordEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * RecordDAO's queries run on RecordDB; every value is bound as a parameter.
 */
public final class RecordDAO_Impl implements RecordDAO {
    /**
     * Shared by all methods; each call first checks that it is not inside a suspending
     * transaction.
     */
    private final RoomDatabase __db;

    public RecordDAO_Impl(RoomDatabase db) {
        this.__db = db;
    }

    @Override
    public long insertRecord(RecordEntity e) {
        // The column list and the argument list must stay in the same order, with 17 entries in
        // each. id is not in the column list, so it is not written from the entity. Passing insert
        // as true makes the call return the row id from executeInsert.
        return update("INSERT OR REPLACE INTO `record` (`recordType`,`recordId`,`description`,`startTime`,`endTime`,`userName`,"
                        + "`recordName`,`costTime`,`distance`,`climbUp`,`climbDown`,`deleted`,`uploaded`,`createTime`,`locationBean`,"
                        + "`geometry`,`extend`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", true,
                e.getType(), e.getRecordId(), e.getDesc(), e.getStartTime(), e.getEndTime(), e.getUserName(), e.getRecordName(),
                e.getCostTime(), e.getDistance(), e.getClimbUp(), e.getClimbDown(), e.getDeleted(), e.getUploaded(),
                e.getCreateTime(), e.getLocationBean(), e.getGeometry(), e.getExtend());
    }

    @Override
    public List<RecordEntity> getRecordListByUser(String userName) {
        // deleted = 0 hides rows flagged by setRecordDeletedByRecordIdAndUser.
        return query("SELECT * FROM record WHERE (userName = ?) AND (deleted = 0) ORDER BY createTime DESC", userName);
    }

    @Override
    public List<RecordEntity> getRecordListByUser(String userName, int uploaded) {
        return query("SELECT * FROM record WHERE (userName = ?) AND (deleted = 0) AND (uploaded = ?) ORDER BY createTime DESC",
                userName, uploaded);
    }

    @Override
    public List<RecordEntity> getRecordByUserAndRecordId(String userName, String recordId) {
        return query("SELECT * FROM record WHERE (userName = ?) AND (recordId = ?)", userName, recordId);
    }

    @Override
    public int setRecordDeletedByRecordIdAndUser(String recordId, String userName) {
        // The long row count from update is narrowed to int to match the interface's return type.
        return (int) update("UPDATE record SET deleted = 1 WHERE (recordId = ?) AND (userName = ?)", false, recordId, userName);
    }

    @Override
    public int deleteRecordByRecordIdAndUser(String recordId, String userName) {
        return (int) update("DELETE FROM record WHERE (recordId = ?) AND (userName = ?)", false, recordId, userName);
    }

    @Override
    public int deleteRecordListByDataIdAndUser(String userName, List<String> idList) {
        // Builds one ? per id, so three ids give "?,?,?". userName goes first in args so that it
        // binds to the first mark in the SQL.
        StringBuilder marks = new StringBuilder();
        // One slot for userName plus one for each id.
        Object[] args = new Object[idList.size() + 1];
        args[0] = userName;
        for (int i = 0; i < idList.size(); i++) {
            marks.append(i == 0 ? "?" : ",?");
            args[i + 1] = idList.get(i);
        }
        // Only placeholders are spliced into the SQL text; the ids themselves are bound as values.
        return (int) update("DELETE FROM record WHERE (userName = ?) AND (recordId IN (" + marks + "))", false, args);
    }

    @Override
    public int deleteRecordByUser(String userName) {
        return (int) update("DELETE FROM record WHERE (userName = ?)", false, userName);
    }

    @Override
    public int updateRecordByRecordId(String userName, String recordId, String name, String description, int type) {
        // The arguments follow the order of the SQL: the three SET values first, then userName and
        // recordId for the WHERE clause.
        return (int) update("UPDATE record SET recordName = ?, description = ?, recordType = ? WHERE (userName = ?) AND (recordId = ?)",
                false, name, description, type, userName, recordId);
    }

    @Override
    public int updateRecordNameByRecordIdAndUser(String recordId, String name, String userName) {
        return (int) update("UPDATE record SET recordName = ? WHERE (recordId = ?) AND (userName = ?)", false, name, recordId, userName);
    }

    /**
     * Runs one write in a transaction; returns the new row id for an insert, else the changed rows.
     */
    private long update(String sql, boolean insert, Object... args) {
        // Room's check that forbids running this blocking call inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // Binding happens before the transaction starts. Indexes are 1-based, so args[0] goes to
        // the first ?.
        SupportSQLiteStatement stmt = __db.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
            bind(stmt, i + 1, args[i]);
        }
        // Each write runs in its own transaction. If execute throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
            // executeInsert returns the new row id, or -1 if no row was inserted;
            // executeUpdateDelete returns the number of rows changed.
            long result = insert ? stmt.executeInsert() : stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return result;
        } finally {
            // Runs on success and failure alike. It ends the transaction first, then closes the
            // statement, dropping any IOException from close.
            __db.endTransaction();
            try {
                stmt.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Chooses the SQLite binding from the runtime type: null binds NULL, a Double binds REAL, an
     * Integer is widened and bound as INTEGER, and any other object binds its toString text, so a
     * String binds unchanged.
     */
    static void bind(SupportSQLiteStatement stmt, int index, Object value) {
        if (value == null) {
            stmt.bindNull(index);
        } else if (value instanceof Double) {
            stmt.bindDouble(index, (Double) value);
        } else if (value instanceof Integer) {
            stmt.bindLong(index, (Integer) value);
        } else {
            stmt.bindString(index, value.toString());
        }
    }

    private List<RecordEntity> query(String sql, Object... args) {
        __db.assertNotSuspendingTransaction();
        List<RecordEntity> list = new ArrayList<>();
        // try-with-resources closes the cursor even if a column lookup throws; args bind in order
        // to the ? marks.
        try (Cursor c = __db.query(sql, args)) {
            while (c.moveToNext()) {
                RecordEntity e = new RecordEntity();
                // Each column is found by name, so the column order of SELECT * does not matter; a
                // missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
                e.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                e.setType(c.getInt(c.getColumnIndexOrThrow("recordType")));
                e.setRecordId(c.getString(c.getColumnIndexOrThrow("recordId")));
                e.setDesc(c.getString(c.getColumnIndexOrThrow("description")));
                e.setStartTime(c.getString(c.getColumnIndexOrThrow("startTime")));
                e.setEndTime(c.getString(c.getColumnIndexOrThrow("endTime")));
                e.setUserName(c.getString(c.getColumnIndexOrThrow("userName")));
                e.setRecordName(c.getString(c.getColumnIndexOrThrow("recordName")));
                e.setCostTime(c.getString(c.getColumnIndexOrThrow("costTime")));
                e.setDistance(c.getDouble(c.getColumnIndexOrThrow("distance")));
                e.setClimbUp(c.getDouble(c.getColumnIndexOrThrow("climbUp")));
                e.setClimbDown(c.getDouble(c.getColumnIndexOrThrow("climbDown")));
                e.setDeleted(c.getInt(c.getColumnIndexOrThrow("deleted")));
                e.setUploaded(c.getInt(c.getColumnIndexOrThrow("uploaded")));
                e.setCreateTime(c.getString(c.getColumnIndexOrThrow("createTime")));
                e.setLocationBean(c.getString(c.getColumnIndexOrThrow("locationBean")));
                e.setGeometry(c.getString(c.getColumnIndexOrThrow("geometry")));
                e.setExtend(c.getString(c.getColumnIndexOrThrow("extend")));
                list.add(e);
            }
        }
        // The list is empty, never null, when no row matches.
        return list;
    }
}
