/*
 * Implements each RecordLayerDao method by handing its SQL and arguments to one of two private
 * helpers. update compiles the statement, binds the arguments in order and runs it inside a
 * transaction. It returns the new row id for an insert, otherwise the changed row count. query
 * maps each cursor row to a RecordLayerEntity by column name and returns the list.
 */
package com.telnodor.offroadearth.business.record.core.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnodor.offroadearth.business.record.core.entity.RecordLayerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * RecordLayerDao's queries run on RecordDB; every value is bound as a parameter.
 */
public final class RecordLayerDao_Impl implements RecordLayerDao {
    private final RoomDatabase __db;

    public RecordLayerDao_Impl(RoomDatabase db) {
        this.__db = db;
    }

    @Override
    public long insertRecordLayer(RecordLayerEntity e) {
        // id is left out, so SQLite assigns a fresh one. When a row with the same layerId exists,
        // REPLACE deletes it and the new row gets a new id. For example, if ids up to 8 have been
        // used, reinserting the layer held in row 4 removes row 4 and returns 9.
        return update("INSERT OR REPLACE INTO `recordLayer` (`recordId`,`layerId`,`recordName`,`userName`,`deleted`,`uploaded`,"
                        + "`createTime`,`updateTime`) VALUES (?,?,?,?,?,?,?,?)", true,
                e.getRecordId(), e.getLayerId(), e.getRecordName(), e.getUserName(), e.getDeleted(), e.getUploaded(),
                e.getCreateTime(), e.getUpdateTime());
    }

    @Override
    public List<RecordLayerEntity> getRecordLayerListByUser(String userName) {
        // Rows are ordered by the text of createTime, not by a parsed date.
        return query("SELECT * FROM recordLayer WHERE (userName = ?) AND (deleted = 0) ORDER BY createTime DESC", userName);
    }

    @Override
    public List<RecordLayerEntity> getRecordLayerListByUser(String userName, int uploaded) {
        return query("SELECT * FROM recordLayer WHERE (userName = ?) AND (deleted = 0) AND (uploaded = ?) ORDER BY createTime DESC",
                userName, uploaded);
    }

    @Override
    public List<RecordLayerEntity> getDeletedRecordLayerListByUser(String userName) {
        return query("SELECT * FROM recordLayer WHERE (userName = ?) AND (deleted = 1)", userName);
    }

    @Override
    public int setRecordLayerDeletedByLayerIdAndUser(String layerId, String userName) {
        // Soft delete: the row stays with deleted 1. It drops out of both list queries above and
        // shows up in getDeletedRecordLayerListByUser instead.
        return (int) update("UPDATE recordLayer SET deleted = 1 WHERE (layerId = ?) AND (userName = ?)", false, layerId, userName);
    }

    @Override
    public int deleteRecordLayerByLayerIdAndUser(String layerId, String userName) {
        // Removes the row outright, unlike the soft delete above.
        return (int) update("DELETE FROM recordLayer WHERE (layerId = ?) AND (userName = ?)", false, layerId, userName);
    }

    @Override
    public int deleteRecordLayerByRecordIdAndUser(String recordId, String userName) {
        return (int) update("DELETE FROM recordLayer WHERE (recordId = ?) AND (userName = ?)", false, recordId, userName);
    }

    @Override
    public int deleteRecordLayerByUser(String userName) {
        return (int) update("DELETE FROM recordLayer WHERE (userName = ?)", false, userName);
    }

    private long update(String sql, boolean insert, Object... args) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = __db.compileStatement(sql);
        // SQLite parameters are 1-based, so argument i binds to position i + 1.
        for (int i = 0; i < args.length; i++) {
            RecordDAO_Impl.bind(stmt, i + 1, args[i]);
        }
        __db.beginTransaction();
        try {
            // executeInsert gives the new row id, or -1 if nothing was inserted;
            // executeUpdateDelete gives the count of changed rows, which the callers cast to int.
            long result = insert ? stmt.executeInsert() : stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls the statement back.
            __db.setTransactionSuccessful();
            return result;
        } finally {
            __db.endTransaction();
        }
    }

    private List<RecordLayerEntity> query(String sql, Object... args) {
        __db.assertNotSuspendingTransaction();
        List<RecordLayerEntity> list = new ArrayList<>();
        // try-with-resources closes the cursor even when a column lookup throws; a query with no
        // rows gives an empty list, not null.
        try (Cursor c = __db.query(sql, args)) {
            while (c.moveToNext()) {
                RecordLayerEntity e = new RecordLayerEntity();
                // Columns are found by name, so the column order of SELECT * does not matter;
                // getColumnIndexOrThrow throws if a column is absent.
                e.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                e.setRecordId(c.getString(c.getColumnIndexOrThrow("recordId")));
                e.setLayerId(c.getString(c.getColumnIndexOrThrow("layerId")));
                e.setRecordName(c.getString(c.getColumnIndexOrThrow("recordName")));
                e.setUserName(c.getString(c.getColumnIndexOrThrow("userName")));
                e.setDeleted(c.getInt(c.getColumnIndexOrThrow("deleted")));
                e.setUploaded(c.getInt(c.getColumnIndexOrThrow("uploaded")));
                e.setCreateTime(c.getString(c.getColumnIndexOrThrow("createTime")));
                e.setUpdateTime(c.getString(c.getColumnIndexOrThrow("updateTime")));
                list.add(e);
            }
        }
        return list;
    }
}
